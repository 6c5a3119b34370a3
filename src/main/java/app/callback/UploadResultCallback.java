/*
 * Reports an upload request's outcome with one of two fixed toast messages. Neither the error
 * details nor the success data reach the user.
 */
package app.callback;

import com.jaltaren.jing.MainActivity;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class UploadResultCallback implements RequestCallback {
    public final MainActivity activity;

    public UploadResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String error, String url) {
        // 错误处理
        ToastUtil.show(activity, "上传失败！");
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.show(activity, "上传成功！");
    }

}
