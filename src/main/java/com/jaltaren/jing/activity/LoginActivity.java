/*
 * Signs in with the number typed into the phone field. The number goes to ApiClient.login together
 * with a LoginSuccessObserver, which is handed this activity and so can reach its payAfterLogin
 * flag.
 */
package com.jaltaren.jing.activity;

import android.widget.EditText;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

import api.ApiClient;
import app.ui.listener.LoginSuccessObserver;

/**
 * Phone sign-in before paying: with the "payAfterLogin" extra, payment opens after sign-in.
 */
public class LoginActivity extends BaseActivity {

    public boolean payAfterLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("登录");
        payAfterLogin = getIntent().getBooleanExtra("payAfterLogin", false);
        EditText phone = findViewById(R.id.et_phone);
        // The number is read when the button is tapped, not when the screen opens, so edits made
        // up to the tap count.
        findViewById(R.id.btn_login).setOnClickListener(v ->
                ApiClient.login(1, phone.getText().toString(), new LoginSuccessObserver(this)));
    }
}
