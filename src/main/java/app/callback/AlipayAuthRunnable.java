/*
 * Runs the Alipay SDK's authV2 call with the given auth string and posts the result map to the
 * main activity's handler as message code 1.
 */
package app.callback;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.jaltaren.jing.MainActivity;

import java.util.Map;

public class AlipayAuthRunnable implements Runnable {
    public final MainActivity activity;
    public final String authInfo;

    public AlipayAuthRunnable(MainActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        // authV2 returns its result map directly, so this call holds the running thread until the
        // auth flow ends.
        Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
        Message msg = new Message();
        // The handler picks out this reply by what == 1.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
