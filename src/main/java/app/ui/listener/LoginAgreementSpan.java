/*
 * Clickable text span for the login screen. A tap opens WebViewActivity with page index 0, using
 * the login activity's context field.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.jing.activity.LoginByWxActivity;
import com.jaltaren.jing.activity.WebViewActivity;

public class LoginAgreementSpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public LoginAgreementSpan(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.context, 0);
    }


}
