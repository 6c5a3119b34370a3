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

/**
 * Applies a new login result: resets both network singletons, stores the authorization and user
 * id, then opens the login screen.
 */
public final class LoginAgainRunnable implements Runnable {

    public final UiThreadCallback activity;
    public final Object loginResult;

    public LoginAgainRunnable(UiThreadCallback activity, Object loginResult) {
        this.activity = activity;
        this.loginResult = loginResult;
    }

    @Override
    public final void run() {
        final UiThreadCallback uiThreadCallback = this.activity;
        Object loginResult = this.loginResult;
        // The resets run before the type check, so a result that is not a LoginNewBean still
        // clears both singletons.
        ApiProvider.instance.reset();
        ApiHolder.instance.reset();
        if (loginResult instanceof LoginNewBean) {
            LoginNewBean loginInfo = (LoginNewBean) loginResult;
            String str = SettingActivity.TAG;
            Log.i(str, "run loginAgain ==>> loginInfo:" + loginInfo);
            AdConfig.setAuthorization(MyApplication.getInstance(), loginInfo.getAuthorization());
            MyApplication.setUserId(loginInfo.getUserId());
            Log.i(str, "loginAgain==>>onSuccess: HHADSDK.getUserInfo():" + JsonUtil.toJson(HHADSDK.getUserInfo(uiThreadCallback.activity)));
            Intent intent = new Intent(uiThreadCallback.activity, LoginByWxActivityNew.class);
            uiThreadCallback.activity.startActivity(intent);
            // Finishing after startActivity takes this screen off the back stack.
            uiThreadCallback.activity.finish();
        }
    }
}
