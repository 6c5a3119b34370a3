/*
 * Clickable text span for the mobile-login screen; its constructor keeps nothing and its click
 * handler runs no code.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.jing.activity.LoginMobileAfterActivity;

public class AgreementSpan extends ClickableSpan {

    public AgreementSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {
    }
}
