/*
 * Receives the user info fetched after a phone login, stores it app-wide and fills the phone field
 * from the ad SDK's user record.
 */
package app.ui.listener;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginMobileAfterActivity;
import com.jaltaren.jing.bean.EB_UpdateUserInfo;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import app.wallpaper.core.net.callback.RequestCallback;

public class UserInfoCallback implements RequestCallback {

    public final LoginMobileAfterActivity activity;

    public UserInfoCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        final UserInfo userInfo = (UserInfo) result;
        MyApplication.setUserInfo(userInfo);
        this.activity.et_phone.setText(HHADSDK.getUserInfo(this.activity).getPhoneNo());
        // Only a member status of "1" posts an EB_UpdateUserInfo(true) event and closes the
        // screen; any other status leaves the user on it.
        if ("1".equals(userInfo.getMemberStatus())) {
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            this.activity.finish();
        }
    }

    @Override
    public void onError(String code, String msg, String tag) {

    }
}
