/*
 * Clickable text span for the login screen. A tap opens WebViewActivity with page index 1, where
 * LoginAgreementSpan passes 0.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.jing.activity.LoginByWxActivity;
import com.jaltaren.jing.activity.WebViewActivity;

public class LoginPrivacySpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public LoginPrivacySpan(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.context, 1);
    }


}
