/*
 * Starts payment once the VIP screen's order has been created: a non-zero payChannel sends the
 * order string to Alipay, and zero builds a WeChat PayReq from the order fields. A failed order
 * shows a create-order-failed toast. The Alipay result reaches the activity through its handler,
 * not through this callback.
 */
package app.ui.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.BecomeVipNewActivity;
import com.jaltaren.jing.bean.OrderInofBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class CreateOrderCallback implements RequestCallback{

    public final BecomeVipNewActivity activity;

    public CreateOrderCallback(BecomeVipNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(String code, String msg, String url) {
        ToastUtil.show(activity, "创建订单失败！");
    }

    @Override
    public void onSuccess(Object response) {
        OrderInofBean.OrderInfoBean info= (OrderInofBean.OrderInfoBean) response;
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map goes
        // to activity.handler as a Message with what set to 1.
        if(activity.payChannel!=0){
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(info.getOrderString(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            // Every PayReq field except extData is copied from the server's order, which already
            // carries the signature; extData is a fixed string.
            PayReq request = new PayReq();
            request.appId = info.getAppid();
            request.partnerId = info.getPartnerid();
            request.prepayId= info.getPrepayid();
            request.nonceStr= info.getNoncestr();
            request.timeStamp= info.getTimestamp();
            request.packageValue = info.getPackageX();
            request.sign= info.getSign();
            request.extData= "app data";
            // If sendReq returns false, a toast asks the user to install WeChat first, and no
            // other error is shown.
            if (!MyApplication.instance.wxApi.sendReq(request)) ToastUtil.show(activity, "请先安装微信");
        }
    }

}
