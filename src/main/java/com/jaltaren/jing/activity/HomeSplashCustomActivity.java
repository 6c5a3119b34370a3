package com.jaltaren.jing.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.wallpaper.xiongmao.R;

import api.ApiClient;
import app.ui.listener.HomeSplashCallback;

/**
 * The launcher: signs the device in (as its guest, or as the user of the stored authorization),
 * then opens the main screen; without the server it says so and stays.
 */
public class HomeSplashCustomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ApiClient.guestLogin(new HomeSplashCallback(this));
    }
}
