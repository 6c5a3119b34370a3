package com.jaltaren.jing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MainActivity;

import java.util.Arrays;
import java.util.List;

import app.listener.HomePageChangeListener;

/**
 * The home tab: a pager of two grids, the videos and the images.
 */
public class HomeFragment extends Fragment {

    public static final String[] TITLES = {"视频", "图片"};

    public int currentPage;
    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), Arrays.asList(
                MainActivity.withArgument(new HomeChildFragment(), "mediaType", 0), MainActivity.withArgument(new HomeChildFragment(), "mediaType", 1)));
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    /**
     * The given pages, titled by TITLES.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
