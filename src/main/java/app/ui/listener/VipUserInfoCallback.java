/*
 * Stores the refreshed user info app-wide and sends a request, with no callback, for the source
 * matching the activity's fromCode. It then reports user event 6 with the channel and device id,
 * and closes the VIP screen.
 */
package app.ui.listener;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.BecomeVipActivityJy;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import api.ApiClient;

public class VipUserInfoCallback implements RequestCallback {

    public final BecomeVipActivityJy activity;

    public VipUserInfoCallback(BecomeVipActivityJy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        int fromCode = activity.fromCode;
        ApiClient.request(ApiProvider.getInstance().getSource(fromCode), null, null);
        ApiClient.reportUserEvent(MyApplication.channel, MyApplication.deviceId, 6);
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String tag) {

    }
}
