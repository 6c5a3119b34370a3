package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.wallpaper.core.util.ToastUtil;

/**
 * Alipay's answer to a payment; resultStatus "9000" means paid.
 */
public class PayResult {
    public final String resultStatus;
    public final String result;
    public final String memo;

    public PayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        result = answer.get("result");
        memo = answer.get("memo");
    }

    public boolean isPaid() {
        return "9000".equals(resultStatus);
    }

    /**
     * A main-thread handler for Alipay's answer (what 1, the answer's Map): paid runs onPaid,
     * anything else tells the user that it failed.
     */
    public static Handler handler(Context context, Runnable onPaid) {
        return new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 1) return false;
            if (new PayResult((Map<String, String>) msg.obj).isPaid()) onPaid.run();
            else ToastUtil.show(context, "支付失败");
            return true;
        });
    }
}
