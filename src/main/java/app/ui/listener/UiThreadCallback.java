/*
 * Receives guest-login replies after logout or account deletion. Success hands the data to
 * LoginAgainRunnable on the settings activity's UI thread. Errors are ignored.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.SettingActivity;

import app.wallpaper.core.net.callback.RequestCallback;

public class UiThreadCallback implements RequestCallback {
    public final SettingActivity activity;

    public UiThreadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.runOnUiThread(new LoginAgainRunnable(this, data));
    }

    @Override
    public void onError(String tag, String error, String url) {

    }
}
