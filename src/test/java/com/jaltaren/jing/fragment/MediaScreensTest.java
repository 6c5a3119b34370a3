/*
 * Tests the media pager fragment, the wallpaper, image and video details screens and the local
 * image list against ApiTestServer, as a new signed-in member per test. pager hosts a
 * MediaFragment in a bare activity and waits for its first page; settle imitates the end of a
 * fling so the screens pick the page they came to rest on; media builds list items that serve as
 * both images and videos. Paging appears as a list of 10 that grows to 12 when the pager nears its
 * end. One test points the API at a closed port to make refreshes fail and restores it in a
 * finally block.
 */
package com.jaltaren.jing.fragment;

import static com.jaltaren.jing.ApiTestServer.await;
import static com.jaltaren.jing.ApiTestServer.pull;
import static com.jaltaren.jing.ApiTestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.activity.AboutUsActivity;
import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.activity.LocalImageListActivity;
import com.jaltaren.jing.activity.VideoDetailsActivity;
import com.jaltaren.jing.activity.WallpaperDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import app.wallpaper.core.net.ApiHolder;

/** The media pager, the details screens and the local image list. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /** Each test browses as a new signed-in member. */
    @Before
    public void setUp() throws Exception {
        // Starts the server, signs in a new user and makes that user a member, in that order.
        ApiTestServer.start();
        ApiTestServer.signIn();
        ApiTestServer.member();
    }

    static void idle() {
        // Runs every task pending on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MediaFragment pager(int mediaType, int categoryId) throws Exception {
        // Any activity with a fragment manager can host the fragment; this one is used only as a
        // host.
        AboutUsActivity host = Robolectric.setupActivity(AboutUsActivity.class);
        MediaFragment fragment = MediaFragment.newInstance(mediaType, categoryId);
        // commitNow attaches the fragment synchronously, so its loading has started when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The first page arrives asynchronously; the idle then lets the child pages run their
        // posted work.
        await(() -> fragment.mediaList.size() > 0);
        idle();
        return fragment;
    }

    @Test
    public void pagerShowsAPagePagesOnAsksForInnerAdsAndHidesSetButtonsOnAds() throws Exception {
        MediaFragment fragment = pager(1, 2);
        assertEquals(10, fragment.mediaList.size());
        // HHADSDK records each ad slot it is asked for and answers at once, so clearing the list
        // first makes the count below cover only this swipe.
        HHADSDK.loadedAds.clear();
        // Stepping through items 1 to 5 makes exactly one inner-ad request, and position 5 is an
        // ad page, where the set buttons are hidden.
        for (int i = 1; i <= 5; i++) fragment.viewPager.setCurrentItem(i, false);
        assertEquals(1, HHADSDK.loadedAds.size());
        assertEquals(View.GONE, fragment.rl_setDesktop.getVisibility());
        // Reaching item 9 of 10 loads the next page; it brings 2 items, giving 12, and is the
        // last.
        fragment.viewPager.setCurrentItem(9, false);
        await(() -> fragment.mediaList.size() == 12);
        assertTrue(fragment.lastPage);
        assertEquals(View.VISIBLE, fragment.rl_setLock.getVisibility());

        fragment.rl_setDesktop.performClick();
        await(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectSurvivesARefreshFromPageOneAndTheNextVideoIsCached() throws Exception {
        MediaFragment fragment = pager(0, 1);
        MediaChildAdFragment page = (MediaChildAdFragment) fragment.adapter.fragments.get(0);
        // Collecting on the first item succeeds and selects the collect icon.
        page.rootView.findViewById(R.id.img_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.rootView.findViewById(R.id.img_collect).isSelected());

        // the next video is fetched ahead, whole, to be played from the cache
        fragment.viewPager.setCurrentItem(8, false);
        // Moving to item 8 fetches item 9's video ahead; this waits until the proxy's cache file
        // for that URL exists.
        await(MyApplication.getProxy(page.getContext()).file(fragment.mediaList.get(9).getMovUrl())::exists);
        fragment.viewPager.setCurrentItem(9, false);
        await(() -> fragment.mediaList.size() == 12);
        // Refreshing goes back to page 1, with 10 items, and the first item still shows as liked,
        // because the server kept the collect.
        pull(fragment.swipeRefreshLayout);
        await(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(1, fragment.page);
        assertEquals(10, fragment.mediaList.size());
        assertTrue(fragment.mediaList.get(0).isLike());
    }

    @Test
    public void afterAFailedRefreshThePagesMatchTheEmptyListAndTheNextPullLoadsPageOne() throws Exception {
        MediaFragment fragment = pager(1, 3);
        WallpaperDetailsActivity activity = Robolectric.setupActivity(WallpaperDetailsActivity.class);
        await(() -> activity.adapter.getItemCount() == 10);
        // Connecting to port 1 on the local host fails, so both refreshes below fail; the finally
        // block restores the address so later requests reach the server again.
        ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
        try {
            pull(fragment.swipeRefreshLayout);
            pull(activity.swipeRefreshLayout);
            await(() -> !fragment.swipeRefreshLayout.isRefreshing() && !activity.swipeRefreshLayout.isRefreshing());
        } finally {
            ApiHolder.instance.reset();
        }
        // After the failure, each adapter's count matches its list, whatever the list now holds.
        assertEquals(fragment.mediaList.size(), fragment.adapter.getItemCount());
        assertEquals(activity.mediaList.size(), activity.adapter.getItemCount());
        fragment.viewPager.setCurrentItem(1, false);
        // Tapping set-desktop with the list in this state must not crash the test.
        fragment.rl_setDesktop.performClick();

        // With the address restored, the next pull loads page 1 again: 10 items on each screen.
        pull(fragment.swipeRefreshLayout);
        pull(activity.swipeRefreshLayout);
        await(() -> fragment.adapter.getItemCount() == 10 && activity.adapter.getItemCount() == 10);
        assertEquals(10, fragment.mediaList.size());
        activity.findViewById(R.id.rl_setLock).performClick();
        await(() -> "设置锁屏成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wallpaperDetailsCollectsTheItemOnScreenAndSetsItAsLockScreen() throws Exception {
        // The "type" extra is 1.
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        await(() -> activity.adapter.getItemCount() == 10);
        idle();
        activity.adapter.currentHolder.rootView.findViewById(R.id.img_collect).performClick();
        await(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting acts on the item on screen, position 0, marking it liked and selecting its
        // icon.
        assertTrue(activity.adapter.items.get(0).isLike());
        assertTrue(activity.adapter.currentHolder.rootView.findViewById(R.id.img_collect).isSelected());

        activity.findViewById(R.id.rl_setLock).performClick();
        await(() -> "设置锁屏成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Base URL under which the test server serves the files the details tests load.
     */
    static final String FILES = "http://127.0.0.1:8360/file/";

    /** Scrolls the list to position and lets it come to rest there, as a fling does. */
    static void settle(RecyclerView list, int position) throws Exception {
        // Scrolling and fetching the row lay out the target page before the scroll states are
        // changed.
        list.scrollToPosition(position);
        row(list, position);
        // setScrollState is private, so reflection drives it; going from settling to idle fires
        // the scroll listener as a fling's end would.
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_SETTLING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    static ArrayList<MediaDetailsInfo> media(String... urls) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        for (String url : urls) {
            MediaDetailsInfo item = new MediaDetailsInfo();
            // The id, image and movUrl are all set to the URL, so the same list works for both
            // image and video screens.
            item.id = url;
            item.image = url;
            item.movUrl = url;
            list.add(item);
        }
        return list;
    }

    @Test
    public void imageDetailsTogglesControlsSettlesOnAPageSetsItAndGoesBack() throws Exception {
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, new Intent()
                .putExtra("videos", media(FILES + "image5.png", FILES + "image6.png", FILES + "image7.png")).putExtra("position", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View page = row(list, 1);
        // Tapping the image hides the controls, and tapping the controls area shows them again.
        page.findViewById(R.id.img).performClick();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_controls).getVisibility());
        row(list, 1).findViewById(R.id.ll_controls).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_controls).getVisibility());

        settle(list, 2);
        // Settling on page 2 updates currentPosition, so the actions below act on that page.
        assertEquals(2, activity.currentPosition);
        row(list, 2).findViewById(R.id.tv_action).performClick();
        await(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 2).findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoDetailsPlaysThePageItSettlesOnAndOnATapAndSetsItAsWallpaper() throws Exception {
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent()
                .putExtra("videos", media(FILES + "video1.mp4", FILES + "video2.mp4"))).setup().get();
        settle(activity.recyclerView, 1);
        assertEquals(1, activity.currentPosition);
        JzvdStd player = ((VideoDetailsActivity.VideoViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1)).player;
        // Settling on page 1 starts its player preparing; after releaseAllVideos, a tap on the
        // page starts it again.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        Jzvd.releaseAllVideos();
        row(activity.recyclerView, 1).performClick();
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        activity.findViewById(R.id.tv_action).performClick();
        // Polls with peek, which does not remove the intent, and then reads it with get.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Setting a video wallpaper opens the system's live-wallpaper chooser.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
        row(activity.recyclerView, 1).findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localImagesListTheDownloadedOnesAndATapOpensThem() throws Exception {
        AboutUsActivity from = Robolectric.setupActivity(AboutUsActivity.class);
        for (String name : new String[]{"image8.png", "video3.mp4", "image9.png"}) {
            // Three one-byte files go into the app's external files directory; only the two .png
            // files end up in the list.
            Files.write(new File(from.getExternalFilesDir(null), name).toPath(), new byte[]{1});
        }
        LocalImageListActivity activity = Robolectric.setupActivity(LocalImageListActivity.class);
        await(() -> activity.adapter != null);
        assertEquals(2, activity.imageList.size());
        row(activity.recyclerView, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the tapped position and the same list, so it opens on that
        // image.
        assertEquals(1, details.getIntExtra("position", 0));
        assertEquals(activity.imageList.get(1).image, ((ArrayList<MediaDetailsInfo>) details.getSerializableExtra("videos")).get(1).image);
    }
}
