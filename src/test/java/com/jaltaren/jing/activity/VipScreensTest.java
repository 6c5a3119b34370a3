/*
 * Tests the VIP purchase screens against ApiTestServer with a new signed-in user per test. row
 * waits for the asynchronously loaded package list before it returns a row, and price reads the
 * shown price. alipayAnswers feeds a screen's handler the message it would get from the payment
 * callbacks. A paid result is simulated in two steps: server.markPaid marks the newest order paid,
 * then a "9000" status is sent to the handler, after which the screen closes and the user's
 * memberStatus reads "1". Choosing WeChat still creates an order but ends with a toast asking the
 * user to install WeChat.
 */
package com.jaltaren.jing.activity;

import static com.jaltaren.jing.ApiTestServer.answer;
import static com.jaltaren.jing.ApiTestServer.await;
import static com.jaltaren.jing.ApiTestServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.ApiTestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Collections;

import api.ApiClient;
import app.wallpaper.core.util.AdConfig;

/** The four VIP screens: packages, selection, the pay choice, and what Alipay answers. */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest {

    /** Each test pays as a new user. */
    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
        ApiTestServer.signIn();
    }

    /** The package row at position once the packages came. */
    static View row(Activity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_package);
        // Packages arrive asynchronously, so this waits for a non-empty adapter before it fetches
        // the row.
        await(() -> list.getAdapter().getItemCount() > 0);
        return ApiTestServer.row(list, position);
    }

    static String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_price)).getText().toString();
    }

    /** Alipay's answer as PayOrderCallback and CreateOrderCallback hand it to the screen. */
    static void alipayAnswers(Handler handler, String resultStatus) {
        // Message what is 1, and obj is a map holding only resultStatus.
        handler.sendMessage(Message.obtain(handler, 1, Collections.singletonMap("resultStatus", resultStatus)));
    }

    @Test
    public void packagesShowWithTheFirstSelectedAndATapMovesSelectionAndPrice() throws Exception {
        BecomeVipActivityJy activity = Robolectric.setupActivity(BecomeVipActivityJy.class);
        // The first package is selected on load and sets the price, ¥18.00.
        assertTrue(row(activity, 0).isSelected());
        assertEquals("¥18.00", price(activity));

        // Tapping row 2 moves the selection there and changes the price to ¥128.00.
        row(activity, 2).performClick();
        assertTrue(row(activity, 2).isSelected());
        assertFalse(row(activity, 0).isSelected());
        assertEquals("¥128.00", price(activity));
        assertEquals("年度会员", ((TextView) row(activity, 2).findViewById(R.id.tv_package_name)).getText().toString());
    }

    @Test
    public void anUnpaidAlipayOrderLeavesANonMemberAndSaysSo() throws Exception {
        BecomeVipActivityJy activity = Robolectric.setupActivity(BecomeVipActivityJy.class);
        row(activity, 1).performClick();
        // With no payment method chosen, pay goes through Alipay; here the payment is not
        // completed, so it ends with the failure toast.
        activity.findViewById(R.id.btn_pay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The newest order on the server holds "2" in its first field.
        assertEquals("2", new ArrayList<>(server.orders.values()).get(server.orders.size() - 1)[0]);
        assertFalse(activity.isFinishing());
        // The server, asked directly, still reports memberStatus "0", and the screen stays open.
        assertEquals("0", ((UserInfo) answer(a -> ApiClient.getUserInfo(AdConfig.getAuthorization(activity), a)).data).getMemberStatus());
    }

    @Test
    public void aPaidOrderMakesAMemberReportsTheSourceAndCloses() throws Exception {
        // The "from" extra is 2, and it comes back in the events the server records.
        BecomeVipActivityJy activity = Robolectric.buildActivity(BecomeVipActivityJy.class,
                new Intent().putExtra("from", 2)).setup().get();
        // Called only to wait until the packages have loaded.
        row(activity, 0);
        activity.findViewById(R.id.ll_wxpay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // The WeChat attempt fails at once on the device, but its order now exists on the server
        // and is the one marked paid below.
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        server.markPaid(new ArrayList<>(server.orders.keySet()).get(server.orders.size() - 1));
        alipayAnswers(activity.payHandler, "9000");
        await(activity::isFinishing);
        assertEquals("1", HHADSDK.getUserInfo(activity).getMemberStatus());
        // Events are sent asynchronously, so this polls until both the source (from=2) and event=6
        // reach the server.
        await(() -> server.events.toString().contains("from=2") && server.events.toString().contains("event=6"));
    }

    @Test
    public void dqRefusesToPayUntilTheTermsAreAgreedTo() throws Exception {
        BecomeVipActivityDq activity = Robolectric.setupActivity(BecomeVipActivityDq.class);
        row(activity, 1).performClick();
        // Tapping row 1 makes the quarterly package the selected member package at ¥45.00.
        assertEquals("季度会员", activity.selectedMember.name);
        assertEquals("¥45.00", price(activity));

        // Order count before paying, to show that the refused attempt creates no order and the
        // agreed attempt creates exactly one.
        int orders = server.orders.size();
        activity.openButton.performClick();
        assertEquals("请先阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_agree).performClick();
        activity.findViewById(R.id.ll_wxpay).performClick();
        // Choosing WeChat deselects the Alipay option.
        assertFalse(activity.aliPayChecked.isSelected());
        activity.openButton.performClick();
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders + 1, server.orders.size());
    }

    @Test
    public void newPageLoopsItsVideoRunsThePurchasesAndAPaidOrderMakesAMember() throws Exception {
        BecomeVipNewActivity first = Robolectric.setupActivity(BecomeVipNewActivity.class);
        // The first instance runs both purchase paths: Alipay, unpaid, ends with the failure
        // toast, and WeChat ends with the install prompt after creating an order.
        row(first, 2).performClick();
        assertEquals("¥128.00", price(first));
        first.findViewById(R.id.btn_pay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        first.findViewById(R.id.ll_wxpay).performClick();
        first.findViewById(R.id.btn_pay).performClick();
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        BecomeVipNewActivity activity = Robolectric.setupActivity(BecomeVipNewActivity.class);
        // A second instance shows a barrage line for each purchase; its first line names the
        // annual package bought above.
        await(() -> activity.myBarrageView.getChildCount() > 0);
        assertTrue(((TextView) activity.myBarrageView.getChildAt(0)).getText().toString().endsWith(" 开通了年度会员"));
        ShadowVideoView video = shadowOf(activity.videoView);
        // Firing the completion callback restarts playback, which is how the video loops.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The newest order is the WeChat one from the first instance; once it is paid, the second
        // instance's handler turns the Alipay answer into membership and closes.
        server.markPaid(new ArrayList<>(server.orders.keySet()).get(server.orders.size() - 1));
        alipayAnswers(activity.handler, "9000");
        await(activity::isFinishing);
        assertEquals("1", HHADSDK.getUserInfo(activity).getMemberStatus());
    }

    @Test
    public void packagesPageMovesTheSelection() throws Exception {
        BecomeVipActivity activity = Robolectric.setupActivity(BecomeVipActivity.class);
        row(activity, 1).performClick();
        // The older packages screen also moves the selection from row 0 to the tapped row.
        assertTrue(row(activity, 1).isSelected());
        assertFalse(row(activity, 0).isSelected());
    }
}
