/*
 * Clickable span for the login screen that opens WebViewActivity with argument 1 through the
 * activity's context field, where AgreementSpan2 passes 0.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltaren.jing.activity.LoginMobileAfterActivity;
import com.jaltaren.jing.activity.WebViewActivity;

public class PrivacySpan extends ClickableSpan{

    public final LoginMobileAfterActivity activity;

    public PrivacySpan(LoginMobileAfterActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.start(activity.context, 1);
    }
}
