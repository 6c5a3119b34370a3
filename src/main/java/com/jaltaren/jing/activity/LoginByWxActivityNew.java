package com.jaltaren.jing.activity;

import com.jaltaren.jing.bean.EB_FunFromVip;
import com.jaltaren.jing.bean.EB_UpdateUserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ad.WallpaperHelper;

/**
 * The sign-in screen that the app opens. Opened with a "fun" request (EB_FunFromVip), it downloads
 * and applies it once a login has finished here.
 */
public class LoginByWxActivityNew extends LoginByWxActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggedIn(EB_UpdateUserInfo event) {
        EB_FunFromVip fun = (EB_FunFromVip) getIntent().getSerializableExtra("fun");
        if (fun != null) new WallpaperHelper(this).download(fun.path, fun.operationType, fun.mediaType);
    }
}
