/*
 * End of the login chain started by WxLoginCallback. It stores the fetched UserInfo in
 * MyApplication, posts EB_UpdateUserInfo(true) on the default EventBus, then finishes the login
 * activity.
 */
package app.ui.listener;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginByWxActivity;
import com.jaltaren.jing.bean.EB_UpdateUserInfo;
import com.hhjz.adlib.vip.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import app.wallpaper.core.net.callback.RequestCallback;

public class LoginUserInfoCallback implements RequestCallback {

    public final LoginByWxActivity activity;

    public LoginUserInfoCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Stored before the event is posted, so subscribers that read MyApplication already see
        // the new info.
        MyApplication.setUserInfo((UserInfo) data);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        activity.finish();

    }

    /**
     * On error, the login activity stays open and no user info is stored.
     */
    @Override
    public void onError(String tag, String error, String url) {

    }
}
