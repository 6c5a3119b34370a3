/*
 * Shows the user's collections in three tabs by wiring a ViewPager to a TabLayout. The screen
 * opens on the tab named by the "index" extra.
 */
package com.jaltaren.jing.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MainActivity;
import com.jaltaren.jing.adapter.FragmentListAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.fragment.MyCollectRingFragment;
import com.jaltaren.jing.fragment.MyCollectWallpaperFragment;

import java.util.Arrays;

/**
 * What the user collected: videos, images and ringtones, a tab each; "index" picks the first tab.
 */
public class MyCollectActivity extends BaseActivity {

    /**
     * The order must match the fragment list below: video, then image, then ringtone.
     */
    public static final String[] TITLES = {"视频", "图片", "铃声"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("我的收藏");
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The first two tabs share MyCollectWallpaperFragment and differ only in their mediaType
        // argument, 0 for the first and 1 for the second.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), Arrays.asList(
                MainActivity.withArgument(new MyCollectWallpaperFragment(), "mediaType", 0),
                MainActivity.withArgument(new MyCollectWallpaperFragment(), "mediaType", 1), new MyCollectRingFragment()), TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Defaults to 0; ViewPager clamps values outside the range, so an index of 5 opens the
        // ringtone tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
