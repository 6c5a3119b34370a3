package app.wallpaper.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a notice text from the server; shows itself from the constructor.
 */
public class NoticeDialog {

    public interface Listener {
    }

    public final AlertDialog dialog;

    public NoticeDialog(Context context, String notice, Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("公告")
                .setMessage(notice)
                .setPositiveButton("知道了", null)
                .show();
    }
}
