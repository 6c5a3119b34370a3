/*
 * ClickableSpan that ignores its activity argument and does nothing on click, so only
 * ClickableSpan's default link styling applies.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltaren.jing.activity.LoginMobileAfterActivity;

public class EmptyClickSpan extends ClickableSpan{

    public EmptyClickSpan(LoginMobileAfterActivity activity) {

    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}
