/*
 * Stand-in for the maker's ad, VIP and user SDK (com.hhjz.adlib), which no registry serves.
 * It keeps the current user that MyApplication.setUserInfo hands it and answers ad requests at once.
 */
package com.hhjz.adlib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.hhjz.adlib.vip.bean.UserInfo;

public class HHADSDK {

    private static UserInfo userInfo;

    /**
     * The ad slots asked for, in order.
     */
    public static final List<String> loadedAds = new ArrayList<>();

    /**
     * The current user, or null before any.
     */
    public static UserInfo getUserInfo(Context context) {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * Reports success with the user it holds.
     */
    public static void flushUserInfo(Context context, RequestResultListener listener) {
        listener.success();
    }

    public static void loginOut(Context context, RequestResultListener listener) {
        userInfo = null;
        listener.success();
    }

    public static void deleteUser(Context context, RequestResultListener listener) {
        userInfo = null;
        listener.success();
    }

    public static void loadReward(Context context, String slot, ADSDKListener listener) {
        loadedAds.add(slot);
        listener.show();
        listener.success();
    }

    public static void loadInner(Context context, String slot, ADSDKListener listener) {
        loadedAds.add(slot);
        listener.show();
        listener.success();
    }
}
