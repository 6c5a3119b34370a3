/*
 * Runnable holding a HomeSplashCallback and request data. It resets ApiProvider and ApiHolder; if
 * the data is a LoginNewBean, it saves the authorization and user id, opens MainActivity and
 * finishes the presenter's activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.jaltaren.jing.MainActivity;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.LoginNewBean;

import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.util.AdConfig;

public final class MainStartRunnable implements Runnable {
    public final HomeSplashCallback presenter;
    public final Object data;

    public MainStartRunnable(HomeSplashCallback presenter, Object data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final void run() {
        ApiProvider.instance.reset();
        ApiHolder.instance.reset();
        // Both resets happen even when data is not a LoginNewBean; in that case nothing else runs
        // and the current activity stays open.
        if (data instanceof LoginNewBean) {
            LoginNewBean bean = (LoginNewBean) data;
            // Saved against the application context, and before MainActivity starts, so the
            // credentials are stored when that screen launches.
            AdConfig.setAuthorization(MyApplication.getInstance(), bean.getAuthorization());
            MyApplication.setUserId(bean.getUserId());
            Activity activity = presenter.activity;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
