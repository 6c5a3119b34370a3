/*
 * Callback for the settings screen's account-deletion request. After the server succeeds, it calls
 * HHADSDK.deleteUser. When that succeeds, it resets ApiProvider, clears the user id and the stored
 * authorization, and starts a guest login whose reply goes through UiThreadCallback.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.SettingActivity;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;

import api.ApiClient;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ToastUtil;

/**
 * Once the server confirms deletion, removes the user from the ad SDK and drops local credentials;
 * a failure on either side shows a toast.
 */
public class DeleteUserCallback implements RequestCallback {
    public final SettingActivity activity;

    public DeleteUserCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The SDK answers through this listener later; its callbacks may fire after the activity
        // below has finished.
        HHADSDK.deleteUser(activity, new RequestResultListener() {
            @Override
            public void success() {
                // The order is: reset the provider, clear the user id, then set the authorization
                // to null. The guest login runs only if the stored authorization reads as empty
                // afterwards.
                ApiProvider.instance.reset();
                MyApplication.setUserId(null);
                AdConfig.setAuthorization(activity, null);
                if (TextUtils.isEmpty(AdConfig.getAuthorization(activity))) {
                    // UiThreadCallback passes the guest-login result to LoginAgainRunnable on the
                    // settings activity's UI thread.
                    ApiClient.guestLogin(new UiThreadCallback(activity));
                }
            }

            @Override
            public void error(String s) {
                ToastUtil.show(DeleteUserCallback.this.activity, "注销失败！");
            }
        });
        // Runs right after deleteUser is started, without waiting for the SDK's success or error.
        activity.finish();
    }

    @Override
    public void onError(String tag, String error, String url) {
        ToastUtil.show(activity, "注销失败！");
    }
}
