/*
 * Request callback for the VIP screen. On success it stores the returned UserInfo for the whole
 * app, fires a VIP-info request for the activity's payType and a report with code 6, both without
 * callbacks, then closes the activity. Errors are ignored.
 */
package app.ui.listener;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.BecomeVipNewActivity;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import api.ApiClient;

public class BecomeVipLoginCallback implements RequestCallback{

    public final BecomeVipNewActivity activity;

    public BecomeVipLoginCallback(BecomeVipNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object userInfo) {
        MyApplication.setUserInfo((UserInfo) userInfo);
        int payType = activity.payType;
        ApiClient.request(ApiProvider.getInstance().getVipInfo(payType), null, null);
        ApiClient.report(MyApplication.userId, MyApplication.token, 6);
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String url) {
    }
}
