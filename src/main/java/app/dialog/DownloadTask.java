package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.wallpaper.core.util.ExecutorUtil;

/**
 * Downloads a URL behind a small progress dialog into the app's external files, named after the
 * URL's last segment, then calls back on the main thread. A local file's path is handed on as it
 * is.
 */
public class DownloadTask {

    public interface Callback {
        void onSuccess(String path);

        void error(String msg);
    }

    public ProgressDialog dialog;

    public DownloadTask(Context context, String url, Callback callback) {
        if (new File(url).exists()) {
            callback.onSuccess(url);
            return;
        }
        dialog = ProgressDialog.show(context, null, "正在下载…");
        File file = new File(context.getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorUtil.EXECUTOR.execute(() -> {
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            String failure = error;
            main.post(() -> {
                // a screen that has gone took the dialog's window with it
                if (!(context instanceof Activity && ((Activity) context).isDestroyed())) dialog.dismiss();
                if (failure == null) callback.onSuccess(file.getPath());
                else callback.error(failure);
            });
        });
    }
}
