/*
 * Splash-screen request callback: a failure shows a check-your-network toast, and a success hands
 * the result, with this callback, to MainStartRunnable on the activity's UI thread.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.HomeSplashCustomActivity;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class HomeSplashCallback implements RequestCallback{

    public final HomeSplashCustomActivity activity;

    public HomeSplashCallback(HomeSplashCustomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(String code, String msg, String url) {
        ToastUtil.show(activity,"请先检查网络");
    }

    @Override
    public void onSuccess(Object info){
        activity.runOnUiThread(new MainStartRunnable(this, info));
    }
}
