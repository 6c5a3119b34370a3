/*
 * Clickable text span that opens the system dialer with its stored number filled in, started from
 * the mobile-login activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.jing.activity.LoginMobileAfterActivity;

public class DialPhoneSpan extends ClickableSpan {

    public final String phone;
    public final LoginMobileAfterActivity activity;

    public DialPhoneSpan(LoginMobileAfterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_DIAL only fills in the number, so the user still confirms the call and no call
        // permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(dialIntent);
    }
}
