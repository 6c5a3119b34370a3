/*
 * Exercises the ringtone search, the collection screens and the ringtone list's paging against the
 * API server, with each test running as a freshly signed-in member. search fills the search list,
 * and click presses a view and waits for its toast. collections likes 11 videos and 11 ringtones
 * through ApiClient before opening the collection screen. tab shows a pager page and waits for
 * rows, and more shows the last row and waits for the load to end. Failed loads come from pointing
 * the shared base URL at an address where no server answers, restored in finally each time.
 */
package com.jaltaren.jing.activity;

import static com.jaltaren.jing.ApiTestServer.answer;
import static com.jaltaren.jing.ApiTestServer.await;
import static com.jaltaren.jing.ApiTestServer.pull;
import static com.jaltaren.jing.ApiTestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.adapter.FragmentListAdapter;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.fragment.MyCollectRingFragment;
import com.jaltaren.jing.fragment.MyCollectWallpaperFragment;
import com.jaltaren.jing.fragment.RingChildFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.wallpaper.core.net.ApiHolder;

/** Collections, the ringtone list and the ringtone search. */
@RunWith(RobolectricTestRunner.class)
public class RingAndCollectionTest {

    /** Each test runs as a new signed-in member. */
    @Before
    public void setUp() throws Exception {
        // Order matters here: start clears the ad SDK user, so member has to come after it.
        ApiTestServer.start();
        ApiTestServer.signIn();
        ApiTestServer.member();
    }

    /** Clicks the view and waits for the toast that it brings. */
    static void click(View view, String toast) throws InterruptedException {
        // Reset first, so that a toast with the same text left by an earlier click cannot end the
        // wait at once.
        ShadowToast.reset();
        view.performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SearchMusicActivity search(String keyword) throws Exception {
        SearchMusicActivity activity = Robolectric.setupActivity(SearchMusicActivity.class);
        activity.et_search.setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        // Waits for any rows at all; callers then check the exact count.
        await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void searchFindsByTitleAndItsRowsCollectDownloadAndSetTheRingtone() throws Exception {
        SearchMusicActivity activity = search("钢琴");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three titles contain the keyword, and row 1 is the second hit.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("雨夜钢琴2", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        row(list, 1).performClick();
        assertTrue(row(list, 1).isSelected());

        // Collect, then download, then set. The media provider is registered only before setting,
        // and setting is expected to store the inserted file's URI as the ringtone.
        click(row(list, 1).findViewById(R.id.ll_collection), "操作成功！");
        assertTrue(row(list, 1).findViewById(R.id.img_like).isSelected());
        click(row(list, 1).findViewById(R.id.ll_download), "下载成功！");
        ApiTestServer.mediaStore();
        click(row(list, 1).findViewById(R.id.ll_set), "设置铃声成功！");
        assertTrue(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE).startsWith("content://media/"));
        activity.finish();
    }

    /**
     * Picks the resumed fragment of the type, since the pager can keep other pages created but not
     * resumed; the test fails if none is resumed.
     */
    static <T extends Fragment> T page(MyCollectActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void collectionsListWhatWasCollectedElsewhereAndARefreshDropsWhatWasUncollected() throws Exception {
        SearchMusicActivity searching = search("海浪");
        // One ringtone is collected through the search row and one video through the API. The
        // screen opened at index 2 should list only that ringtone, and page 0 only that video.
        click(row(searching.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_collection), "操作成功！");
        answer(a -> ApiClient.updateLike("v2-3", true, 0, a));

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, new Intent().putExtra("index", 2)).setup().get();
        MyCollectRingFragment rings = page(activity, MyCollectRingFragment.class);
        await(() -> rings.adapter.getItemCount() == 1);
        RecyclerView list = rings.getView().findViewById(R.id.recycler_view);
        assertEquals("海浪1", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        // Uncollecting clears the heart at once, but the row stays until a pull refreshes the
        // list, which leaves 0 rows.
        click(row(list, 0).findViewById(R.id.ll_collection), "操作成功！");
        assertFalse(row(list, 0).findViewById(R.id.img_like).isSelected());
        pull(rings.swipeRefreshLayout);
        await(() -> !rings.swipeRefreshLayout.isRefreshing());
        assertEquals(0, rings.adapter.getItemCount());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        MyCollectWallpaperFragment videos = page(activity, MyCollectWallpaperFragment.class);
        await(() -> videos.adapter.getItemCount() == 1);
        // Tapping the video row is expected to start the video details screen.
        row(videos.getView().findViewById(R.id.recycler_view), 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        activity.finish();
    }

    @Test
    public void ringListLoadsMoreUntilItsLastPageAndAFailedLoadLetsItTryAgain() throws Exception {
        // AboutUsActivity only hosts the fragment; commitNow attaches it synchronously, so its
        // first load of 10 rows starts right away.
        AboutUsActivity host = Robolectric.setupActivity(AboutUsActivity.class);
        RingChildFragment fragment = new RingChildFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.adapter.getItemCount() == 10);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);

        // Showing row 9 triggers a load-more against a dead address. Afterwards the page stays 1
        // and loadingMore resets, so a later attempt is allowed.
        ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
        try {
            row(list, 9);
            await(() -> !fragment.loading);
            assertEquals(1, fragment.page);
            assertFalse(fragment.adapter.loadingMore);
        } finally {
            ApiHolder.instance.reset();
        }
        // The next loads add 10 rows and then 4, reaching 24. That makes three pages fetched, with
        // load-more expected off after the short page.
        for (int rows : new int[]{20, 24}) {
            // the last row shows again
            fragment.adapter.notifyItemChanged(fragment.adapter.getItemCount() - 1);
            row(list, fragment.adapter.getItemCount() - 1);
            await(() -> fragment.adapter.getItemCount() == rows);
        }
        assertEquals(3, fragment.page);
        assertFalse(fragment.adapter.loadMoreEnabled);
        host.finish();
    }

    /** Collects 11 videos and 11 ringtones, and opens the collections. */
    static MyCollectActivity collections() throws Exception {
        // 11 is one more than the 10 rows of a first load, so each tab needs exactly one load-more
        // to show everything. n is an effectively final copy for the lambdas.
        for (int i = 1; i <= 11; i++) {
            String n = String.valueOf(i);
            // The third argument is 0 for videos and 2 for ringtones, matching the tab index at
            // which each kind is later read.
            answer(a -> ApiClient.updateLike("v1-" + n, true, 0, a));
            answer(a -> ApiClient.updateLike("m" + n, true, 2, a));
        }
        return Robolectric.setupActivity(MyCollectActivity.class);
    }

    /** Shows the tab and waits for its first rows. */
    static RecyclerView tab(MyCollectActivity activity, int tab) throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        // The fragment is fetched from the adapter after switching, so a fragment made again is
        // the one whose list is read.
        RecyclerView list = ((FragmentListAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Shows the list's last row, so that it loads more, and waits until that load ends. */
    static BaseQuickAdapter<?> more(RecyclerView list) throws Exception {
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        // Rebinds the last row, so that showing it triggers the load even when that row was
        // already laid out.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        row(list, adapter.getItemCount() - 1);
        // The wait ends whether the load succeeded or failed; callers read the count.
        await(() -> !adapter.loadingMore);
        return adapter;
    }

    @Test
    public void aCollectionTabMadeAgainListsFromItsFirstPageAndLoadsMoreToTheEnd() throws Exception {
        // Each of the two tabs is shown twice, and every time it has to start from its first page
        // and reach all 11 rows.
        MyCollectActivity activity = collections();
        // the video and ringtone tabs are each made again when shown the second time
        for (int tab : new int[]{0, 2, 0, 2}) assertEquals(11, more(tab(activity, tab)).getItemCount());
        activity.finish();
    }

    @Test
    public void aFailedLoadMoreInTheCollectionsIsAskedForAgain() throws Exception {
        MyCollectActivity activity = collections();
        for (int tab : new int[]{0, 2}) {
            RecyclerView list = tab(activity, tab);
            ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
            try {
                // The failed load keeps the first 10 rows. Once the URL is restored, the same list
                // loads the 11th.
                assertEquals(10, more(list).getItemCount());
            } finally {
                ApiHolder.instance.reset();
            }
            assertEquals(11, more(list).getItemCount());
        }
        activity.finish();
    }
}
