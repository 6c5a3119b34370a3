/*
 * Starts payment once the server has created an order for BecomeVipActivityJy. The activity's
 * payType picks the channel. A value of 0 fills a WeChat PayReq from the order fields and sends it
 * through the app-wide API object. Any other value runs Alipay's payV2 on a new thread, and the
 * result map goes back through the activity's payHandler as message 1. A failed order request
 * shows a toast.
 */
package app.ui.listener;

import android.os.Message;
import android.util.Log;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;
import com.alipay.sdk.app.PayTask;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.BecomeVipActivityJy;
import com.jaltaren.jing.bean.OrderInofBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayOrderCallback implements RequestCallback {

    public final BecomeVipActivityJy activity;

    public PayOrderCallback(BecomeVipActivityJy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final OrderInofBean.OrderInfoBean orderInfoBean = (OrderInofBean.OrderInfoBean) result;
        if (this.activity.payType == 0) {
            PayReq req = new PayReq();
            req.appId = orderInfoBean.getAppid();
            req.partnerId = orderInfoBean.getPartnerid();
            req.prepayId = orderInfoBean.getPrepayid();
            req.nonceStr = orderInfoBean.getNoncestr();
            req.timeStamp = orderInfoBean.getTimestamp();
            req.packageValue = orderInfoBean.getPackageX();
            req.sign = orderInfoBean.getSign();
            req.extData = "app data";
            // When sendReq returns false, a toast asks the user to install WeChat.
            if (!MyApplication.instance.wxApi.sendReq(req)) ToastUtil.show(activity, "请先安装微信");
        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the user leaves the payment screen, which is why it runs
                    // on its own thread and not the UI thread.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfoBean.getOrderString(), true);
                    Log.i("msp", result.toString());
                    // The map is posted with what = 1 so the handler can tell this result apart;
                    // views must not be touched here, off the UI thread.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    activity.payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onError(String code, String msg, String tag) {
        ToastUtil.show(activity, "创建订单失败！");
    }
}
