/*
 * Clickable span that opens a web page for the number typed on the mobile-login screen. It first
 * checks that the field is filled and holds exactly 11 characters.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.LoginMobileAfterActivity;
import com.jaltaren.jing.activity.WebViewActivity;

public class WebViewLinkSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public WebViewLinkSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            ToastUtil.show(activity, "请填写手机号！");
            return;
        }
        // Only the length is checked: a 10-character entry is rejected, while any 11 characters,
        // digits or not, pass.
        if (activity.et_phone.getText().toString().length() != 11) {
            ToastUtil.show(activity, "手机号码有误！");
            return;
        }
        final Context context = activity.context;
        // The typed number and the package name are appended as query parameters, and
        // WebViewActivity receives the URL with type 2.
        final String userAgreement = "https://m.portal.example/LDXDRZL/#/?phone=" + activity.et_phone.getText().toString() + "&packageName=" + "com.hh.wallpaper.xiongmao";
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", 2).putExtra("url", userAgreement));
    }
}
