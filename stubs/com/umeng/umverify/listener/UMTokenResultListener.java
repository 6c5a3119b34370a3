/*
 * Stand-in for Umeng one-click sign-in's token listener (com.umeng.umverify, not served).
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
