package com.jaltaren.jing.service;

import android.content.Intent;
import android.view.WindowManager;

/**
 * The video lock screen: a full-screen window playing the video at "path" in a loop while the
 * screen is locked, shown when the screen goes off and hidden when the user unlocks.
 */
public class LockScreenWindowService extends FloatWindowService {

    @Override
    public void onCreate() {
        super.onCreate();
        params.alpha = 1;
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
    }

    @Override
    public String[] actions() {
        return new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT};
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setUp(intent);
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onAction(Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) show();
        else hide();
    }
}
