/*
 * Receives the token results of the one-click login page for LoginByWxActivity. Both callbacks
 * first dismiss the activity's progress dialog if there is one. On success the message code picks
 * the step: 600001 is only logged, while 600000 stores the token on the activity and runs
 * LoginWxRunnable on the shared executor, off the UI thread. On failure the page is closed, and a
 * non-zero province status in the config makes the activity back out.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.util.Log;

import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ExecutorUtil;
import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class OneClickLoginTokenListener implements UMTokenResultListener {

    public final LoginByWxActivity activity;

    public OneClickLoginTokenListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String msg) {
        Log.e(LoginByWxActivity.TAG, "一键登录获取token失败：" + msg);
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
            System.out.println("phoneTokenCode==================" + tokenRet.getCode());
            // Code 700000 skips this branch. Any other code with a non-zero province status shows
            // a toast, presses Back and returns before reaching the quitLoginPage call below.
            if (!"700000".equals(tokenRet.getCode())) {
                if (AdConfig.getConfig(this.activity).getProvinceStatus() != 0) {
                    ToastUtil.show(this.activity, "暂时只支持手机号一键登录");
                    this.activity.onBackPressed();
                    return;
                }
                this.activity.authHelper.quitLoginPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a zero province status, code 700000 or a parse error. For codes other than
        // 700000 with zero status, quitLoginPage is called both above and here.
        this.activity.authHelper.quitLoginPage();
        if (AdConfig.getConfig(this.activity).getProvinceStatus() != 0) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public void onTokenSuccess(String msg) {
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UMTokenRet tokenRet;
        try {
            tokenRet = UMTokenRet.fromJson(msg);
            if ("600001".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "唤起授权页成功：" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable message ends the callback here, since tokenRet would be unset below.
            return;
        }
        try {
            if ("600000".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "获取token成功：" + msg);
                this.activity.token = tokenRet.getToken();
                ExecutorUtil.EXECUTOR.execute(new LoginWxRunnable(activity, activity.token));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
