package app.wallpaper.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that the request went through; shows itself from the constructor.
 */
public class TipDialog {

    public interface Listener {
    }

    public final AlertDialog dialog;

    public TipDialog(Context context, Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("提交成功")
                .setPositiveButton("确定", null)
                .show();
    }
}
