/*
 * On success, hands the returned text to a new NoticeDialog on the main activity, with an empty
 * listener. Errors are ignored.
 */
package app.callback;

import com.jaltaren.jing.MainActivity;

import app.wallpaper.core.dialog.NoticeDialog;
import app.wallpaper.core.net.callback.RequestCallback;

public class ActivityStartCallback implements RequestCallback {
    public final MainActivity activity;

    public ActivityStartCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a String or null; any other type makes this cast throw ClassCastException.
        new NoticeDialog(activity, (String) data, new NoticeDialog.Listener() {

        });
    }

    @Override
    public void onError(String tag, String error, String url) {

    }

}
