package com.jaltaren.jing.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.fragment.MyCollectRingFragment;
import com.jaltaren.jing.fragment.MyCollectWallpaperFragment;

/**
 * What the user collected: videos, images and ringtones, a tab each; "index" picks the first tab.
 */
public class MyCollectActivity extends BaseActivity {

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
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 2) return new MyCollectRingFragment();
                Fragment fragment = new MyCollectWallpaperFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("mediaType", position);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
