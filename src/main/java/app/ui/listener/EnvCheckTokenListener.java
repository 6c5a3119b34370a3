/*
 * Handles the result of the one-click login environment check. On success it parses the SDK's JSON
 * message. Code 600024 asks the auth helper to pre-fetch the login page with a 5000 ms limit,
 * reporting to PreLoginResultListener, and any other code shows a toast. A failure clears the
 * activity's envChecking flag and asks the user to turn on mobile data.
 */
package app.ui.listener;

import android.util.Log;

import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class EnvCheckTokenListener implements UMTokenResultListener {

    public final LoginByWxActivity activity;

    public EnvCheckTokenListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String msg) {
        try {
            Log.i(LoginByWxActivity.TAG, "checkEnvAvailable：" + msg);
            UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
            if ("600024".equals(tokenRet.getCode())) {
                activity.authHelper.accelerateLoginPage(5000, new PreLoginResultListener(activity));
            } else ToastUtil.show(this.activity.context, "检测到网络环境不支持一键登录" + msg);
        } catch (Exception e) {
            // A message that cannot be parsed is only printed, so the user sees no toast for it.
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String msg) {
        this.activity.envChecking = false;
        Log.e(LoginByWxActivity.TAG, "checkEnvAvailable：" + msg);
        ToastUtil.show(this.activity.context, "请检查手机移动网络数据是否打开");
    }
}
