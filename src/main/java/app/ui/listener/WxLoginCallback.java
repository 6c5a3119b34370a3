/*
 * Receives the login reply started by LoginWxRunnable. On success it resets ApiProvider, stores
 * the returned authorization and user id, then requests user info for LoginUserInfoCallback.
 * Errors only write a debug log.
 */
package app.ui.listener;

import android.util.Log;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginByWxActivity;
import com.jaltaren.jing.bean.LoginNewBean;

import api.ApiClient;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.AdConfig;

public class WxLoginCallback implements RequestCallback {
    public final LoginByWxActivity activity;

    public WxLoginCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a LoginNewBean, or the cast throws.
        LoginNewBean loginBean = (LoginNewBean) data;
        ApiProvider.instance.reset();
        AdConfig.setAuthorization(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        // The authorization is read back from AdConfig, so the request uses the value stored just
        // above.
        ApiClient.getUserInfo(AdConfig.getAuthorization(activity), new LoginUserInfoCallback(activity));
    }

    @Override
    public void onError( String tag, String error, String url) {
        Log.d(LoginByWxActivity.TAG, "onError: " );
    }

}
