/*
 * Follows a successful phone login by requesting the user's info with the stored authorization and
 * passing the result to UserInfoCallback. An error shows the server message as a toast.
 */
package app.ui.listener;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.LoginMobileAfterActivity;
import api.ApiClient;

public class PhoneLoginCallback implements RequestCallback {

    public final LoginMobileAfterActivity activity;

    public PhoneLoginCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ApiClient.getUserInfo(AdConfig.getAuthorization(this.activity), new UserInfoCallback(activity));
    }

    @Override
    public void onError(String code, String msg, String tag) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null on.
        ToastUtil.show(this.activity, "" + msg);
    }
}
