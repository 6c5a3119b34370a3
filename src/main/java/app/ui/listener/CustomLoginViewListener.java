/*
 * Custom-view click hook for the one-click login page; the constructor keeps no reference and a
 * click runs no code.
 */
package app.ui.listener;

import android.content.Context;

import com.jaltaren.jing.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class CustomLoginViewListener implements UMCustomInterface {

    public CustomLoginViewListener(LoginByWxActivity activity) {
    }

    @Override
    public void onClick(Context context) {

    }
}
