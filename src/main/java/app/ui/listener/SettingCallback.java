/*
 * Confirm-dialog listener on the settings screen: confirming sends the delete-user request, whose
 * result goes to a DeleteUserCallback bound to the same activity, and cancelling does nothing.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.SettingActivity;

import app.wallpaper.core.dialog.ConfirmDialog;
import app.wallpaper.core.net.ApiProvider;
import api.ApiClient;

public class SettingCallback implements ConfirmDialog.Listener{

    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        ApiClient.request(ApiProvider.getInstance().deleteUser(), new DeleteUserCallback(activity), null);
    }

    @Override
    public void onCancel() {

    }

}
