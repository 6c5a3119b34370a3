/*
 * Switches to the UI thread, closes the auth helper's login page, then calls ApiClient.login with
 * 2 and the phone string. WxLoginCallback receives the reply.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.LoginByWxActivity;

import api.ApiClient;

public class LoginWxRunnable implements Runnable {
    public final LoginByWxActivity activity;
    public final String phone;

    public LoginWxRunnable(LoginByWxActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Both steps go to the UI thread; runOnUiThread runs them at once if the caller is already
        // on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //销毁授权页
                activity.authHelper.quitLoginPage();
                //请求登录接口
                ApiClient.login(2, phone, new WxLoginCallback(activity));
            }
        });
    }
}
