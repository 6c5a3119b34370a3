/*
 * Drives the launcher and the main screen under Robolectric against the API server that
 * ApiTestServer starts, checking the splash sign-in, tab switching, the server notice, the
 * intent-driven auth upload, the home grid buttons, the category tabs and the mine page. Each test
 * first resets shared state and signs in a fresh phone user in setUp. Screens are opened through
 * open so that tearDown can destroy them. Answers that come back on worker threads are awaited
 * with await, which idles the main looper between polls. main() returns only once the ad SDK holds
 * a user, which some tests then replace with user(...) to pick a visitor or a member.
 */
package com.jaltaren.jing;

import static com.jaltaren.jing.ApiTestServer.answer;
import static com.jaltaren.jing.ApiTestServer.await;
import static com.jaltaren.jing.ApiTestServer.row;
import static com.jaltaren.jing.ApiTestServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.activity.HomeSplashCustomActivity;
import com.jaltaren.jing.adapter.CategoryAdapter;
import com.jaltaren.jing.bean.EB_UpdateUserInfo;
import com.jaltaren.jing.bean.LoginNewBean;
import com.jaltaren.jing.fragment.CategoryFragment;
import com.jaltaren.jing.fragment.HomeChildFragment;
import com.jaltaren.jing.fragment.HomeFragment;
import com.jaltaren.jing.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.util.AdConfig;

/** The launcher and the main screen: tabs, notice, home grids, categories and the mine page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * The user signed in by setUp; the launcher test compares its id with the one the app keeps.
     */
    LoginNewBean login;
    /**
     * Controllers built by open, in the order they were opened.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** Each test signs in as a new user, so the server's config is stored. */
    @Before
    public void setUp() throws Exception {
        // Clears the ad SDK user, the current player and the cached authorization before signing
        // in, so nothing carries over from an earlier test in the same JVM.
        ApiTestServer.start();
        // Each call takes the next phone number from a static counter, so no two tests of a run
        // share a user.
        login = ApiTestServer.signIn();
    }

    /** Destroys what the test opened, so its fragments leave the event bus. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before setup runs, so an activity whose setup throws is still
        // destroyed in tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // returned activity already has its views.
        return controller.setup().get();
    }

    /** The main screen, once it fetched the signed-in user. */
    MainActivity main() throws Exception {
        MainActivity activity = open(MainActivity.class, null);
        // The user arrives through a request answered off the main thread, so the test polls until
        // the ad SDK reports one.
        await(() -> HHADSDK.getUserInfo(activity) != null);
        return activity;
    }

    /** The simple name of the screen that the activity started last. */
    static String started(Activity activity) {
        // Idles the main looper first so that starts posted to it have happened.
        // getNextStartedActivity removes the intent it returns, so consecutive calls read
        // consecutive starts. The regex keeps only what follows the last dot, so
        // "com.x.MainActivity" becomes "MainActivity".
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Builds an ad SDK user with only the nickname, visitor flag and member status set; status "1"
     * is the member value that ApiTestServer.member also uses.
     */
    static UserInfo user(String name, boolean visitor, String memberStatus) {
        UserInfo user = new UserInfo();
        user.nikeName = name;
        user.visitor = visitor;
        user.memberStatus = memberStatus;
        return user;
    }

    @Test
    public void launcherSignsInKeepsASignedInUserAndStaysOffline() throws Exception {
        // setUp has already signed a user in, so the splash is expected to finish, start
        // MainActivity and keep that user's id.
        HomeSplashCustomActivity splash = open(HomeSplashCustomActivity.class, null);
        await(splash::isFinishing);
        assertEquals("MainActivity", started(splash));
        assertEquals(login.getUserId(), MyApplication.userId);

        // With the stored authorization cleared and state reset again, the next splash has to sign
        // in on its own. The test then asks the server about the authorization it stored and
        // expects a visitor.
        AdConfig.setAuthorization(splash, null);
        ApiTestServer.start();
        HomeSplashCustomActivity guest = open(HomeSplashCustomActivity.class, null);
        await(guest::isFinishing);
        String authorization = AdConfig.getAuthorization(guest);
        assertTrue(((UserInfo) answer(a -> ApiClient.getUserInfo(authorization, a)).data).isVisitor());

        // No server answers at this address, so every request fails and the splash is expected to
        // toast and stay open.
        ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
        try {
            HomeSplashCustomActivity offline = open(HomeSplashCustomActivity.class, null);
            await(() -> "请先检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(offline.isFinishing());
        } finally {
            // The base URL is shared static state, so it is restored in finally; a failed
            // assertion would otherwise leave later tests offline.
            ApiHolder.instance.reset();
        }
    }

    @Test
    public void tabsShowTheirFragmentAndHideTheOthers() throws Exception {
        MainActivity activity = main();
        // Home is fragment 0 and ring is fragment 3. The mine fragment, 4, is never added because
        // its tab is never clicked. Switching tabs is expected to hide the previous fragment
        // rather than remove it.
        assertTrue(activity.fragments[0].isVisible());
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        activity.findViewById(R.id.tab_ring).performClick();
        assertTrue(activity.fragments[3].isVisible());
        assertTrue(activity.fragments[0].isHidden());
        assertFalse(activity.fragments[4].isAdded());
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(activity.fragments[0].isVisible());
        assertTrue(activity.fragments[3].isHidden());
    }

    @Test
    public void theServersNoticeShowsWhenTheMainScreenOpens() throws Exception {
        // The notice lives on the shared server, so finally puts back the empty notice for later
        // tests.
        server.notice = "今晚维护";
        try {
            main();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("今晚维护", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            server.notice = "";
        }
    }

    @Test
    public void alipayAuthResultIsUploadedAndATextIsSubmitted() throws Exception {
        // The extras go straight into the main screen without main(). The test expects a success
        // dialog for the text, the text inside the server's last recorded event, and a failure
        // toast for the auth upload.
        MainActivity activity = open(MainActivity.class, new Intent().putExtra("authInfo", "app_id=2021000000000000&target_id=1").putExtra("text", "你好"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提交成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server.events.get(server.events.size() - 1).contains("text=你好"));
        await(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeGridSelectsAndItsButtonsApplyOfferAndSell() throws Exception {
        MainActivity activity = main();
        // Replaces the fetched user with a member. The lock-screen and wallpaper buttons are then
        // expected to succeed, and the first download goes through the dialog's video choice. A
        // second download press is expected to start the VIP screen instead.
        HHADSDK.setUserInfo(user("会员", false, "1"));
        HomeFragment home = (HomeFragment) activity.fragments[0];
        // Page 1 of the home pager holds the image grid, and currentPage is expected to follow the
        // pager without waiting.
        home.viewPager.setCurrentItem(1);
        assertEquals(1, home.currentPage);
        HomeChildFragment images = (HomeChildFragment) home.pagerAdapter.fragments.get(1);
        await(() -> images.items.size() == 10);
        RecyclerView list = images.getView().findViewById(R.id.recycler_view);
        // row lays the list out again before each lookup. Reading row 0 after clicking row 2
        // therefore sees the current state, and only the clicked row is expected to be selected.
        row(list, 2).performClick();
        assertTrue(row(list, 2).isSelected());
        assertFalse(row(list, 0).isSelected());

        images.getView().findViewById(R.id.tv_set_lock).performClick();
        await(() -> "设置锁屏成功！".equals(ShadowToast.getTextOfLatestToast()));
        images.getView().findViewById(R.id.tv_set_wallpaper).performClick();
        await(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));

        images.getView().findViewById(R.id.tv_download).performClick();
        // The dialog is read right after the click, so it has to be shown synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_video).performClick();
        await(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        images.getView().findViewById(R.id.tv_download).performClick();
        assertEquals("BecomeVipActivityJy", started(activity));

        // pull marks the layout refreshing and calls its listener through reflection. After the
        // refresh ends, a count of 10 rather than 20 shows that the reload replaced the items
        // instead of appending them.
        ApiTestServer.pull(images.swipeRefreshLayout);
        await(() -> !images.swipeRefreshLayout.isRefreshing());
        assertEquals(10, images.items.size());
    }

    /**
     * Walks the tabs in order and checks each one's custom title and icon against the adapter's
     * category at the same index, so tabs and pages must stay paired after any reordering.
     */
    static List<String> titles(CategoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        TabLayout tabs = fragment.binding.tabLayoutOfDynamic;
        CategoryAdapter adapter = (CategoryAdapter) fragment.binding.viewPagerOfDynamic.getAdapter();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            titles.add(((TextView) tab.findViewById(R.id.textView)).getText().toString());
            assertEquals(adapter.categoryList.get(i).title, titles.get(i));
            assertEquals(adapter.categoryList.get(i).resourceID,
                    shadowOf(((ImageView) tab.findViewById(R.id.img_bg)).getDrawable()).getCreatedFromResId());
        }
        return titles;
    }

    @Test
    public void categoryTabsPairTitlesAndIconsShuffleAndAskForAnAdOnEachPage() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.tab_image).performClick();
        CategoryFragment fragment = (CategoryFragment) activity.fragments[2];
        List<String> first = titles(fragment);
        assertEquals(9, first.size());
        // Cleared so that the list holds only the ad asked for by selecting tab 3, one entry in
        // all.
        HHADSDK.loadedAds.clear();
        // Selecting the tab is expected to move the pager to the same index and to show the
        // selection mark only on that tab.
        fragment.binding.tabLayoutOfDynamic.getTabAt(3).select();
        assertEquals(3, fragment.binding.viewPagerOfDynamic.getCurrentItem());
        assertEquals("[cp1]", HHADSDK.loadedAds.toString());
        assertEquals(View.VISIBLE, fragment.binding.tabLayoutOfDynamic.getTabAt(3).getCustomView().findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.tabLayoutOfDynamic.getTabAt(0).getCustomView().findViewById(R.id.img_selected).getVisibility());

        // A second main screen builds its categories again. assertNotEquals compares whole lists,
        // so the test fails only if all nine titles come back in the same order.
        MainActivity again = main();
        again.findViewById(R.id.tab_image).performClick();
        assertNotEquals(first, titles((CategoryFragment) again.fragments[2]));
    }

    @Test
    public void minePageServesAVisitorAndAMemberAndRefreshesOnAUserUpdate() throws Exception {
        MainActivity activity = main();
        // As a visitor, the mine page is expected to show the nickname and to send a tap on the
        // head image to the WeChat login screen.
        HHADSDK.setUserInfo(user("游客1", true, "0"));
        activity.findViewById(R.id.tab_mine).performClick();
        MineFragment mine = (MineFragment) activity.fragments[4];
        assertEquals("游客1", mine.binding.tvNickName.getText().toString());
        mine.binding.imgHead.performClick();
        assertEquals("LoginByWxActivityNew", started(activity));

        HHADSDK.setUserInfo(user("会员1", false, "1"));
        // The assertions follow the post directly, so the page must refresh during the post: the
        // member badge shows and the buy row hides.
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        assertEquals("会员1", mine.binding.tvNickName.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.tvWholeVip.getVisibility());
        assertEquals(View.GONE, mine.binding.rlBuy.getVisibility());

        mine.binding.rlCollect.performClick();
        assertEquals("MyCollectActivity", started(activity));
        mine.binding.rlVersionInfo.performClick();
        assertEquals("V1.0.0", ShadowToast.getTextOfLatestToast());
        mine.binding.rlContactUs.performClick();
        assertEquals("ContactUsActivity", started(activity));
        mine.binding.rlBuy.performClick();
        assertEquals("BecomeVipActivityJy", started(activity));
        // Toggling push selects its icon, and afterwards the buy row is expected to be visible
        // again, although it was hidden for the member.
        mine.binding.rlPush.performClick();
        assertTrue(mine.binding.ivDirectedPush.isSelected());
        assertEquals(View.VISIBLE, mine.binding.rlBuy.getVisibility());
        mine.binding.rlSecret.performClick();
        // The privacy and user-service rows both open WebViewActivity; started checks only the
        // class name, not which page was asked for.
        assertEquals("WebViewActivity", started(activity));
        mine.binding.rlSuggestion.performClick();
        assertEquals("SuggestionActivity", started(activity));
        mine.binding.rlUserService.performClick();
        assertEquals("WebViewActivity", started(activity));
        mine.binding.tvNickName.performClick();
        assertEquals("SettingActivity", started(activity));
    }
}
