/*
 * Listener for the settings screen's logout dialog. On confirm it calls HHADSDK.loginOut; the
 * success path resets ApiProvider, clears the stored credentials and starts a guest login through
 * UiThreadCallback. Cancel does nothing.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.SettingActivity;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;

import api.ApiClient;
import app.wallpaper.core.dialog.ConfirmDialog;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ToastUtil;

/**
 * Confirming the logout dialog signs out of the ad SDK; local state is cleared only when that
 * succeeds, else a toast says it failed.
 */
public class LogoutCallback implements ConfirmDialog.Listener {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Unlike DeleteUserCallback, this path leaves the settings activity open.
        HHADSDK.loginOut(activity, new RequestResultListener() {
            @Override
            public void success() {
                ApiProvider.instance.reset();
                MyApplication.setUserId(null);
                AdConfig.setAuthorization(activity, null);
                // The guest login starts only if the stored authorization reads as empty after
                // being set to null.
                if (TextUtils.isEmpty(AdConfig.getAuthorization(activity))) {
                    ApiClient.guestLogin(new UiThreadCallback(activity));
                }
            }

            @Override
            public void error(String s) {
                // On failure, the user id and authorization stay as they were.
                ToastUtil.show(activity, "退出登录失败！");
            }
        });

    }

    @Override
    public void onCancel() {
    }

}
