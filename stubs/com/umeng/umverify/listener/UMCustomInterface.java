/*
 * Stand-in for Umeng one-click sign-in's custom-view click listener (com.umeng.umverify, not served).
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
