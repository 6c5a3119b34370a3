/*
 * Logs the outcome of the login-page pre-fetch started by EnvCheckTokenListener. Success logs the
 * vendor and failure logs the message; neither one touches the activity it holds.
 */
package app.ui.listener;

import android.util.Log;

import com.jaltaren.jing.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMPreLoginResultListener;

public class PreLoginResultListener implements UMPreLoginResultListener {

    public final LoginByWxActivity activity;

    public PreLoginResultListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String vendor) {

        Log.e(LoginByWxActivity.TAG, "预取号成功: " + vendor);
    }

    @Override
    public void onTokenFailed(String vendor, String msg) {
        Log.e(LoginByWxActivity.TAG, "预取号失败：, " + msg);
    }
}
