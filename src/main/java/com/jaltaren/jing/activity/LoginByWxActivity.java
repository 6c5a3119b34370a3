/*
 * Offers two ways to sign in. The one-click path runs through UMVerifyHelper: an environment check
 * reports to EnvCheckTokenListener, and a tap asks for a login token that
 * OneClickLoginTokenListener receives. The WeChat path sends an authorization request, and the
 * answer comes back as a SendAuth.Resp event that onWxAuth turns into ApiClient.login. The
 * EventBus registration that delivers that event is dropped in onDestroy.
 */
package com.jaltaren.jing.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.umverify.UMVerifyHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiClient;
import app.ui.listener.CustomLoginViewListener;
import app.ui.listener.EnvCheckTokenListener;
import app.ui.listener.LoginAgreementSpan;
import app.ui.listener.LoginPrivacySpan;
import app.ui.listener.OneClickLoginTokenListener;
import app.ui.listener.WxLoginResultCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * Sign-in screen: one-click sign-in with the phone's own number, or WeChat.
 */
public class LoginByWxActivity extends BaseActivity {

    public static final String TAG = "LoginByWxActivity";

    public UMVerifyHelper authHelper;
    public Context context;
    /**
     * Set before checkEnvAvailable is called, so the flag is already true by the time its listener
     * reports.
     */
    public boolean envChecking;
    public ProgressDialog progressDialog;
    public String token;
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("登录");
        context = this;
        authHelper = UMVerifyHelper.getInstance(this, new EnvCheckTokenListener(this));
        authHelper.addAuthRegistViewConfig("switch_login", new CustomLoginViewListener(this));
        envChecking = true;
        authHelper.checkEnvAvailable(2);
        // The auth listener is in place before the button can be tapped, so token results reach
        // OneClickLoginTokenListener.
        authHelper.setAuthListener(new OneClickLoginTokenListener(this));
        findViewById(R.id.btn_one_click).setOnClickListener(v -> {
            // Kept in a field rather than a local so that code holding this activity can still
            // reach the dialog after the token request starts.
            progressDialog = ProgressDialog.show(this, null, "正在获取本机号码…");
            authHelper.getLoginToken(this, 5000);
        });

        String appId = getString(R.string.wx_app_id);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        // The app is registered with WeChat before any sendReq, which WeChat needs before it
        // accepts requests from this app.
        wxApi.registerApp(appId);
        findViewById(R.id.btn_wx_login).setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = TAG;
            // A false return from sendReq means the request could not be handed to WeChat, and the
            // toast asks the user to install it.
            if (!wxApi.sendReq(req)) ToastUtil.show(this, "请先安装微信");
        });
        // This one registration also covers subscriber methods declared by subclasses, such as
        // LoginByWxActivityNew's onLoggedIn.
        EventBus.getDefault().register(this);

        TextView agreement = findViewById(R.id.tv_agreement);
        agreement.setText(new SpannableStringBuilder("登录即表示同意")
                .append("《用户协议》", new LoginAgreementSpan(this), 0).append("和")
                .append("《隐私政策》", new LoginPrivacySpan(this), 0));
        // Without LinkMovementMethod the TextView still draws the spans but passes no taps to the
        // clickable ones.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * WeChat's answer to the authorization request (handed on by WXEntryActivity): its code signs in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuth(SendAuth.Resp resp) {
        ApiClient.login(3, resp.code, new WxLoginResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding on to, or calling into,
        // this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
