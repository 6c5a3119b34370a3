/*
 * Switches the app to the account from a repeated login. It resets both network singletons. Then,
 * only when the result is a LoginNewBean, it stores its authorization and user id, logs the ad
 * SDK's user info, opens LoginByWxActivityNew and finishes the callback's activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.JsonUtil;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.LoginByWxActivityNew;
import com.jaltaren.jing.activity.SettingActivity;
import com.jaltaren.jing.bean.LoginNewBean;
import com.hhjz.adlib.HHADSDK;

public final class LoginAgainRunnable implements Runnable {

    public final UiThreadCallback callback;
    public final Object loginResult;

    public LoginAgainRunnable(UiThreadCallback callback, Object loginResult) {
        this.callback = callback;
        this.loginResult = loginResult;
    }

    @Override
    public final void run() {
        // Both singletons are reset before the type check, so they are cleared even when the
        // result is not a LoginNewBean and nothing else follows.
        ApiProvider.instance.reset();
        ApiHolder.instance.reset();
        if (loginResult instanceof LoginNewBean) {
            LoginNewBean loginInfo = (LoginNewBean) loginResult;
            Log.i(SettingActivity.TAG, "run loginAgain ==>> loginInfo:" + loginInfo);
            // Authorization and user id are stored before the new screen starts and the old one
            // finishes.
            AdConfig.setAuthorization(MyApplication.getInstance(), loginInfo.getAuthorization());
            MyApplication.setUserId(loginInfo.getUserId());
            Log.i(SettingActivity.TAG, "loginAgain==>>onSuccess: HHADSDK.getUserInfo():" + JsonUtil.toJson(HHADSDK.getUserInfo(callback.activity)));
            Intent intent = new Intent(callback.activity, LoginByWxActivityNew.class);
            callback.activity.startActivity(intent);
            // Finishing takes the callback's activity off the back stack, so Back does not return
            // to it.
            callback.activity.finish();
        }
    }
}
