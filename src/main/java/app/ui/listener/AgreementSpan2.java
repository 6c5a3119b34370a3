/*
 * Clickable span for the login screen: a click opens WebViewActivity with argument 0 through the
 * activity's context field, where PrivacySpan passes 1.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltaren.jing.activity.LoginMobileAfterActivity;
import com.jaltaren.jing.activity.WebViewActivity;

public class AgreementSpan2 extends ClickableSpan{

    public final LoginMobileAfterActivity activity;

    public AgreementSpan2(LoginMobileAfterActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.start(activity.context, 0);
    }
}
