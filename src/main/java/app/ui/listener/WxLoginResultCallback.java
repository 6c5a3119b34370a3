/*
 * Handles a login result in the same steps as WxLoginCallback: reset ApiProvider, store the
 * authorization and user id, then request user info for LoginUserInfoCallback. Errors are ignored
 * without a log.
 */
package app.ui.listener;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginByWxActivity;
import com.jaltaren.jing.bean.LoginNewBean;

import api.ApiClient;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.AdConfig;

public class WxLoginResultCallback implements RequestCallback {
    public final LoginByWxActivity activity;

    public WxLoginResultCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoginNewBean loginBean = (LoginNewBean) data;
        // The reset comes before the new authorization is stored, the same order as in
        // WxLoginCallback.
        ApiProvider.instance.reset();
        AdConfig.setAuthorization(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        ApiClient.getUserInfo(AdConfig.getAuthorization(activity), new LoginUserInfoCallback(activity));
    }

    @Override
    public void onError(String tag, String error, String url) {

    }

}
