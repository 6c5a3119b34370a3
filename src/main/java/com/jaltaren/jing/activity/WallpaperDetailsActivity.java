/*
 * Pages vertically through one media type's wallpapers with a ViewPager2, fetching more server
 * pages as the user nears the end. The activity keeps mediaList and the page counter, while the
 * adapter keeps its own items list. WallpaperDataCallback, handed this activity, receives each
 * page. The two lists must stay in step, because paging reads one and collecting reads the other.
 */
package com.jaltaren.jing.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.HomeViewPager2Adapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.fragment.MediaFragment;

import java.util.ArrayList;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.ui.listener.WallpaperDataCallback;
import app.ui.listener.WallpaperLikeCallback;

/**
 * Every wallpaper of a type (extra "type": 0 video, 1 image), a page each, a server page at a
 * time: collect it, or set it as wallpaper or lock screen.
 */
public class WallpaperDetailsActivity extends BaseActivity {

    public int type;
    /**
     * Once true, reaching the last page no longer asks for more; this class only reads the flag.
     */
    public boolean lastPage;
    public int page = 1;
    public int currentPosition;
    public final ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public HomeViewPager2Adapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }

    @Override
    public void initData() {
        initTitleBar();
        type = getIntent().getIntExtra("type", 0);
        setTitleText(type == 0 ? "视频壁纸" : "图片壁纸");
        adapter = new HomeViewPager2Adapter(this);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // ViewPager2's only child is its internal RecyclerView. The holder can be null
                // when the page is not yet laid out.
                adapter.currentHolder = (HomeViewPager2Adapter.Holder) ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
                // For example, with 20 items, selecting index 19 bumps page to 2 and loads it.
                if (position == mediaList.size() - 1 && !lastPage) {
                    page++;
                    load();
                }
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mediaList.clear();
            // Both lists are cleared and the adapter is told before the new first page loads, so
            // the old pages disappear at once.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            load();
        });
        findViewById(R.id.rl_setDesktop).setOnClickListener(v -> MediaFragment.apply(this, mediaList, currentPosition, type, WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER));
        findViewById(R.id.rl_setLock).setOnClickListener(v -> MediaFragment.apply(this, mediaList, currentPosition, type, WallpaperHelper.KEY_OPERATION_TYPE_SET_LOCK_SCREEN));
        load();
    }

    public void load() {
        ApiClient.getMediaList(type, page, 0, new WallpaperDataCallback(this));
    }

    /**
     * Collects the item at position, or un-collects it.
     */
    public void collect(int position) {
        MediaDetailsInfo item = adapter.items.get(position);
        // Sends the opposite of the current like state, so one button both collects and
        // un-collects. The position is passed to the callback as well.
        ApiClient.updateLike(item.getId(), !item.isLike(), type, new WallpaperLikeCallback(this, position));
    }
}
