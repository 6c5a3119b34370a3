/*
 * Stand-in for Umeng's one-click phone sign-in SDK (com.umeng.umverify), which no registry serves.
 * It has no carrier to ask: the environment check passes, pre-login names the vendor, and the
 * login page answers "page shown" (600001), then a token (600000) derived from the device.
 */
package com.umeng.umverify;

import android.content.Context;
import android.provider.Settings;

import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {

    public UMTokenResultListener tokenListener;
    public UMCustomInterface customInterface;
    public boolean loginPageShown;

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        UMVerifyHelper helper = new UMVerifyHelper();
        helper.tokenListener = listener;
        return helper;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    /**
     * The custom view on the login page; its clicks go to customInterface.
     */
    public void addAuthRegistViewConfig(String viewId, UMCustomInterface customInterface) {
        this.customInterface = customInterface;
    }

    public void checkEnvAvailable(int type) {
        tokenListener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}");
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        listener.onTokenSuccess("CMCC");
    }

    public void getLoginToken(Context context, int timeout) {
        loginPageShown = true;
        tokenListener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"唤起授权页成功\"}");
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = "umv" + Integer.toHexString(String.valueOf(device).hashCode());
        tokenListener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"" + token + "\"}");
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }
}
