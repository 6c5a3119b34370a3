package app.wallpaper.core.net;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.OrderInofBean;

import org.json.JSONArray;

import api.ApiClient;
import app.wallpaper.core.util.AdConfig;

/**
 * Builds the requests that need the user's Authorization; it is read once from AdConfig and kept
 * until reset().
 */
public class ApiProvider {

    public static final ApiProvider instance = new ApiProvider();

    public String authorization;

    public static ApiProvider getInstance() {
        return instance;
    }

    public synchronized String authorization() {
        if (authorization == null) authorization = AdConfig.getAuthorization(MyApplication.instance);
        return authorization;
    }

    public synchronized void reset() {
        authorization = null;
    }

    /**
     * payChannel 0 pays with WeChat, any other with Alipay; a null package is the first one.
     */
    public ApiRequest createOrder(String packageId, int payChannel) {
        return new ApiRequest("order/create", ApiClient.body("packageId", packageId, "payType", payChannel),
                authorization(), OrderInofBean.OrderInfoBean.class);
    }

    /**
     * What the package of the given VIP type holds.
     */
    public ApiRequest getVipInfo(int payType) {
        return new ApiRequest("vip/info", ApiClient.body("type", payType), authorization(), String.class);
    }

    /**
     * Reports where the user came to the VIP page from (JsonUtil.openVipPage's from).
     */
    public ApiRequest getSource(int from) {
        return new ApiRequest("event/report", ApiClient.body("event", "source", "from", from), authorization(), String.class);
    }

    public ApiRequest getVipPackages() {
        return new ApiRequest("vip/packages", ApiClient.body(), authorization(), JSONArray.class);
    }

    public ApiRequest getBarrage() {
        return new ApiRequest("vip/barrage", ApiClient.body(), authorization(), JSONArray.class);
    }

    public ApiRequest deleteUser() {
        return new ApiRequest("user/delete", ApiClient.body(), authorization(), String.class);
    }
}
