/*
 * Stand-in for the ad SDK's ad listener (com.hhjz.adlib, not served).
 */
package com.hhjz.adlib.adUtils.interceptors;

public interface ADSDKListener {
    void skip();

    void success();

    void show();

    void error(int code, String msg);
}
