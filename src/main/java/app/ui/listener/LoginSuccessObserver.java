/*
 * Observer for a login response. It clears MyApplication.loginData, shows a success toast, opens
 * PayActivity if requested, then finishes the login screen. The response body is not read.
 */
package app.ui.listener;

import android.content.Intent;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginActivity;
import com.jaltaren.jing.activity.PayActivity;
import com.jaltaren.jing.bean.LoginBean;
import com.jaltaren.jing.net.ApiObserver;

import app.wallpaper.core.net.ApiResponse;
import app.wallpaper.core.util.ToastUtil;

public class LoginSuccessObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<LoginBean> response) {
        MyApplication.loginData = null;
        ToastUtil.show(activity, "登录成功！");
        // payAfterLogin is read when the response arrives. PayActivity starts before finish, so
        // the pay screen opens as the login screen closes.
        if (activity.payAfterLogin) {
            activity.startActivity(new Intent(activity, PayActivity.class));
        }
        activity.finish();
    }
}
