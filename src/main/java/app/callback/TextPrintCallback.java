/*
 * Request callback for the main activity. An error shows the error text in a toast. Success
 * creates a TipDialog with an empty listener and does not read the returned data.
 */
package app.callback;

import com.jaltaren.jing.MainActivity;

import app.wallpaper.core.dialog.TipDialog;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class TextPrintCallback implements RequestCallback {
    public final MainActivity activity;

    public TextPrintCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String error, String url) {
        // 错误处理
        ToastUtil.show(activity, "" + error);
    }

    @Override
    public void onSuccess(Object data) {
        new TipDialog(activity, new TipDialog.Listener() {

        });
    }
}
