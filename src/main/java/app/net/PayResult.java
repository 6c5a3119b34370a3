package app.net;

import java.util.Map;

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
}
