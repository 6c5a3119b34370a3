package com.jaltaren.jing;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.hh.wallpaper.xiongmao.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.wallpaper.core.util.VideoCache;

/**
 * The application. Holds the ids that requests and screens share and starts the ad SDK.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * Set by each login; token follows the stored authorization (AdConfig.setAuthorization).
     */
    public static String userId;
    public static String token;
    public static String channel = "official";
    public static String deviceId;
    public static Object loginData;

    /**
     * The media item on screen and its type (0 video, 1 image).
     */
    public static String currentId;
    public static int currentMediaType;

    /**
     * WeChat, registered with the app's id: the VIP screens pay through it.
     */
    public IWXAPI wxApi;

    public static VideoCache proxy;

    /**
     * The video cache that the media pages play from.
     */
    public static synchronized VideoCache getProxy(Context context) {
        if (proxy == null) proxy = new VideoCache(context.getApplicationContext());
        return proxy;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Hands the user to the ad SDK, which serves it to every screen through HHADSDK.getUserInfo.
     */
    public static void setUserInfo(UserInfo userInfo) {
        HHADSDK.setUserInfo(userInfo);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TTAdSdk.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        wxApi.registerApp(getString(R.string.wx_app_id));
    }
}
