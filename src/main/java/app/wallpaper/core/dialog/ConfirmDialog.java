/*
 * Sends the positive button to the listener's onConfirm and the negative one to onCancel, and
 * keeps the AlertDialog in dialog so it can be dismissed later.
 */
package app.wallpaper.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm a message; shows itself from the constructor.
 */
public class ConfirmDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public final AlertDialog dialog;

    public ConfirmDialog(Context context, String message, Listener listener) {
        // Closing the dialog by back press or an outside touch calls neither listener method.
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> listener.onConfirm())
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .show();
    }
}
