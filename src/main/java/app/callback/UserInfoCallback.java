/*
 * Stores the user info returned by a request in MyApplication. Errors are dropped, and the
 * activity passed to the constructor is not kept.
 */
package app.callback;

import com.jaltaren.jing.MainActivity;
import com.jaltaren.jing.MyApplication;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.wallpaper.core.net.callback.RequestCallback;

public class UserInfoCallback implements RequestCallback {
    public UserInfoCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a UserInfo or null, or the cast throws.
        MyApplication.setUserInfo((UserInfo) data);

    }

    @Override
    public void onError(String tag, String error, String url) {

    }
}
