/*
 * Tests the settings screen against ApiTestServer, which setUp starts before each test. signedIn
 * signs in through the phone-login callback, waits until HHADSDK holds a user and only then opens
 * the screen. click sidesteps the screen's click throttle, drains the main looper and returns the
 * intent the click started, if any. confirm builds on click to accept the dialog that opens and
 * then polls for the next screen. The tests cover showing the user and when logout is offered, the
 * menu's pages, the push switch and the contact copy, and unregistering and logging out.
 */
package com.jaltaren.jing.activity;

import static com.jaltaren.jing.ApiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.ui.listener.PhoneLoginCallback;
import app.wallpaper.core.util.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
    }

    /** Signs in with a phone number as the phone screen does, then opens the settings. */
    static SettingActivity signedIn(String phone) throws Exception {
        // The login screen is set up only to serve as the owner of the PhoneLoginCallback below.
        LoginMobileAfterActivity login = Robolectric.setupActivity(LoginMobileAfterActivity.class);
        ApiClient.login(1, phone, new PhoneLoginCallback(login));
        // The sign-in answers asynchronously, so this polls until HHADSDK holds a user. The
        // settings screen is opened only after that, so it sees the signed-in user.
        await(() -> HHADSDK.getUserInfo(login) != null);
        return Robolectric.setupActivity(SettingActivity.class);
    }

    /** Clicks as if the last click were long ago (the screen ignores a click within 1.5 s of the last). */
    static Intent click(SettingActivity activity, int id) {
        // Resetting the stored time lets consecutive clicks in one test pass the screen's 1.5 s
        // throttle.
        activity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so any activity start has happened
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the started intent off the queue, or returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndOffersLogoutToMembersOfRecordOnly() throws Exception {
        SettingActivity activity = signedIn("13800000001");
        assertEquals("13800000001", HHADSDK.getUserInfo(activity).getPhoneNo());
        // The id field shows the user's uuid.
        assertEquals(HHADSDK.getUserInfo(activity).getUuid(), activity.tv_id.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_loginOut.getVisibility());

        // The visitor flag is set on the same user object HHADSDK returns, so a screen set up
        // afterwards sees a guest and hides logout. A null user hides it too.
        HHADSDK.getUserInfo(activity).visitor = true;
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).tv_loginOut.getVisibility());
        HHADSDK.setUserInfo(null);
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).tv_loginOut.getVisibility());
    }

    @Test
    public void menuOpensPagesKeepsThePushSwitchAndCopiesTheContact() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(1, click(activity, R.id.rl_secret).getIntExtra("type", -1));
        // This click follows the previous one without resetting lastClickTime, so the throttle
        // drops it and nothing starts.
        activity.findViewById(R.id.rl_userService).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, click(activity, R.id.rl_userService).getIntExtra("type", -1));
        assertEquals(AboutUsActivity.class.getName(), click(activity, R.id.rl_aboutUs).getComponent().getClassName());

        assertTrue(activity.img_switch.isSelected());
        click(activity, R.id.rl_switch);
        // The switch is read from a newly set-up screen, so the off state outlives the screen that
        // set it.
        assertFalse(Robolectric.setupActivity(SettingActivity.class).img_switch.isSelected());

        click(activity, R.id.tv_contact);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.contact_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将QQ群号复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the dialog the click opened, then waits for the guest sign-in to open the login screen. */
    static Intent confirm(SettingActivity activity, int id) throws Exception {
        click(activity, id);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void unregisterDeletesTheUserAndSignsInAsANewGuest() throws Exception {
        SettingActivity activity = signedIn("13800000002");
        // Keeps the old token, to check later that it was replaced and that the server now rejects
        // it.
        String old = AdConfig.getAuthorization(activity);
        Intent next = confirm(activity, R.id.rl_unregister);

        assertEquals(LoginByWxActivityNew.class.getName(), next.getComponent().getClassName());
        assertNull(HHADSDK.getUserInfo(activity));
        assertNotEquals(old, AdConfig.getAuthorization(activity));
        assertNotNull(MyApplication.userId);
        // The server answers the deleted user's old token with code 401.
        assertEquals("401", ApiTestServer.answer(a -> ApiClient.getUserInfo(old, a)).code);
    }

    @Test
    public void logoutForgetsTheUserAndSignsInAsGuest() throws Exception {
        SettingActivity activity = signedIn("13800000003");
        String old = AdConfig.getAuthorization(activity);
        // Logging out ends on the same login screen as unregistering.
        assertEquals(LoginByWxActivityNew.class.getName(), confirm(activity, R.id.tv_loginOut).getComponent().getClassName());
        assertNull(HHADSDK.getUserInfo(activity));
        assertNotEquals(old, AdConfig.getAuthorization(activity));
    }
}
