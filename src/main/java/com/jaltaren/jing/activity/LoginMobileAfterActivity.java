/*
 * Signs in with a typed phone number and shows a consent line beneath the field. In that line each
 * agreement name, each separator and the service number carries its own span.
 */
package com.jaltaren.jing.activity;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

import api.ApiClient;
import app.ui.listener.AgreementSpan;
import app.ui.listener.AgreementSpan2;
import app.ui.listener.DialPhoneSpan;
import app.ui.listener.EmptyClickSpan;
import app.ui.listener.PhoneLoginCallback;
import app.ui.listener.PrivacySpan;
import app.ui.listener.WebViewLinkSpan;

/**
 * Sign-in with a phone number.
 */
public class LoginMobileAfterActivity extends BaseActivity {

    public Context context;
    public EditText et_phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_mobile_after;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("手机号登录");
        context = this;
        et_phone = findViewById(R.id.et_phone);
        // login receives 1 and the number as it reads at the moment of the tap, the same pair
        // LoginActivity sends.
        findViewById(R.id.btn_login).setOnClickListener(v ->
                ApiClient.login(1, et_phone.getText().toString(), new PhoneLoginCallback(this)));

        // The same string is both shown and handed to DialPhoneSpan, so the number dialled always
        // matches the text on screen.
        String servicePhone = getString(R.string.service_phone);
        TextView agreement = findViewById(R.id.tv_agreement);
        // append with a span and flag 0 attaches that span to just the text being appended; the
        // "，客服电话：" piece uses a plain append and carries no span.
        agreement.setText(new SpannableStringBuilder()
                .append("登录即表示同意", new AgreementSpan(this), 0)
                .append("《用户协议》", new AgreementSpan2(this), 0)
                .append("、", new EmptyClickSpan(this), 0)
                .append("《隐私政策》", new PrivacySpan(this), 0)
                .append("、", new EmptyClickSpan(this), 0)
                .append("《业务说明》", new WebViewLinkSpan(this), 0)
                .append("，客服电话：")
                .append(servicePhone, new DialPhoneSpan(this, servicePhone), 0));
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
