/*
 * Drives the one-click, WeChat, phone and pay-first sign-in screens and the pay screen against the
 * API server, with no user signed in at the start of each test. Logins are expected to end with a
 * user held by the ad SDK. The test instance can register itself on the event bus to count
 * user-update events. The agreement line's clickable spans are tapped through spans and clicked,
 * which return the intent each one started.
 */
package com.jaltaren.jing.activity;

import static com.jaltaren.jing.ApiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.hh.wallpaper.xiongmao.wxapi.WXEntryActivity;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.bean.EB_UpdateUserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.wallpaper.core.util.AdConfig;

/** One-click, WeChat, phone and pay-first sign-in, and payment. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * JUnit makes a new instance for each test method, so this count starts at 0 in every test.
     */
    int updates;

    /**
     * EventBus finds this subscriber on the registered instance; only the one-click test
     * registers, so no other test counts anything.
     */
    @Subscribe
    public void onUpdate(EB_UpdateUserInfo event) {
        updates++;
    }

    @Before
    public void setUp() throws Exception {
        // Unlike the other test classes, setUp does not sign in, because start clears the ad SDK
        // user and each test has to log in itself.
        ApiTestServer.start();
    }

    /**
     * The spans come back in text order, and tests index into this array, so the position of each
     * link in the line decides which index opens which page.
     */
    static ClickableSpan[] spans(Activity activity) {
        TextView line = activity.findViewById(R.id.tv_agreement);
        return ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
    }

    static Intent clicked(Activity activity, ClickableSpan span) {
        // Calls onClick as a tap would, then removes and returns the intent it started, or null if
        // it started none, as the invalid-phone case expects.
        span.onClick(activity.findViewById(R.id.tv_agreement));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oneClickLoginStoresTheUserPostsTheEventAndCloses() throws Exception {
        // Registered only around this login, so the count covers just that flow. Unregistering
        // before the assertions keeps this instance off the shared bus for later tests.
        EventBus.getDefault().register(this);
        LoginByWxActivityNew activity = Robolectric.setupActivity(LoginByWxActivityNew.class);
        activity.findViewById(R.id.btn_one_click).performClick();
        await(activity::isFinishing);
        EventBus.getDefault().unregister(this);

        UserInfo user = HHADSDK.getUserInfo(activity);
        assertFalse(user.isVisitor());
        assertTrue(user.getPhoneNo().startsWith("139"));
        assertEquals(1, updates);
        // The one-click page is expected to be closed again once the login has finished.
        assertFalse(activity.authHelper.loginPageShown);

        ClickableSpan[] spans = spans(activity);
        assertEquals(0, clicked(activity, spans[0]).getIntExtra("type", -1));
        assertEquals(1, clicked(activity, spans[1]).getIntExtra("type", -1));
    }

    @Test
    public void oneClickFailureSendsBackOnlyWherePhoneSignInIsTheRule() {
        LoginByWxActivity activity = Robolectric.setupActivity(LoginByWxActivity.class);
        // Feeds a failure straight to the helper's listener. Without a stored config the screen
        // stays open.
        activity.authHelper.tokenListener.onTokenFailed("{\"code\":\"600011\"}");
        assertFalse(activity.isFinishing());

        // commit writes synchronously, so the next failure already sees provinceStatus 1. It then
        // toasts that only one-click phone login is supported and closes.
        AdConfig.prefs(activity).edit().putString("config", "{\"provinceStatus\":1}").commit();
        activity.authHelper.tokenListener.onTokenFailed("{\"code\":\"600011\"}");
        assertEquals("暂时只支持手机号一键登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatRefusesWithoutItsAppAndItsCodeSignsIn() throws Exception {
        LoginByWxActivity activity = Robolectric.setupActivity(LoginByWxActivity.class);
        // No WeChat app is installed in Robolectric, so the button only toasts.
        activity.findViewById(R.id.btn_wx_login).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Simulates WeChat's callback with a code through its entry activity. The open login
        // screen is expected to finish with a nickname that the server made.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        Robolectric.setupActivity(WXEntryActivity.class).onResp(resp);
        await(activity::isFinishing);
        assertTrue(HHADSDK.getUserInfo(activity).getNikeName().startsWith("用户"));
    }

    @Test
    public void phoneLoginOfANonMemberFillsThePhoneAndStaysOpen() throws Exception {
        LoginMobileAfterActivity activity = Robolectric.setupActivity(LoginMobileAfterActivity.class);
        // A five-digit number is rejected with a toast.
        activity.et_phone.setText("12345");
        activity.findViewById(R.id.btn_login).performClick();
        await(() -> "手机号码有误".equals(ShadowToast.getTextOfLatestToast()));

        activity.et_phone.setText("13800001234");
        activity.findViewById(R.id.btn_login).performClick();
        // The field is cleared right after the click. Finding the full number in it afterwards
        // shows that the screen wrote back the phone from the answer.
        activity.et_phone.setText("");
        await(() -> HHADSDK.getUserInfo(activity) != null);
        assertEquals("13800001234", activity.et_phone.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneAgreementLineOpensPagesChecksThePhoneAndDials() {
        LoginMobileAfterActivity activity = Robolectric.setupActivity(LoginMobileAfterActivity.class);
        ClickableSpan[] spans = spans(activity);
        // In this line the page links sit at spans 1 and 3, the link that checks the phone and
        // opens a page at span 5, and the dial link at span 6.
        assertEquals(0, clicked(activity, spans[1]).getIntExtra("type", -1));
        assertEquals(1, clicked(activity, spans[3]).getIntExtra("type", -1));

        ClickableSpan link = spans[5];
        clicked(activity, link);
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected with a toast and no intent, so clicked returns null.
        activity.et_phone.setText("1380000123");
        assertEquals(null, clicked(activity, link));
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        activity.et_phone.setText("13800001234");
        Intent page = clicked(activity, link);
        assertEquals(2, page.getIntExtra("type", -1));
        // The URL carries the phone as a query parameter followed by another, hence the "&" in the
        // check.
        assertTrue(page.getStringExtra("url").contains("phone=13800001234&"));

        Intent dial = clicked(activity, spans[6]);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.service_phone), dial.getDataString());
    }

    @Test
    public void loginBeforePayingOpensPaymentThatStaysUnpaid() throws Exception {
        // Paying while signed out is expected to toast instead of starting a payment.
        PayActivity signedOut = Robolectric.setupActivity(PayActivity.class);
        signedOut.findViewById(R.id.btn_pay).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // With payAfterLogin, the login screen is expected to start payment once signed in, and
        // that started intent is fed unchanged into a new pay screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("payAfterLogin", true)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800005678");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        // data is polled until the server's answer arrives. The server reports the order unpaid,
        // and the status line is expected to say so.
        await(() -> pay.data.getValue() != null);
        assertFalse(pay.data.getValue().data.isPaid());
        assertTrue(pay.tv_status.getText().toString().startsWith("支付未完成"));
    }
}
