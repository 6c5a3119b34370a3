/*
 * Stand-in for Umeng one-click sign-in's pre-login listener (com.umeng.umverify, not served).
 */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
