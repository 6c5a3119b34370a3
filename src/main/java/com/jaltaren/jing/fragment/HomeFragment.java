/*
 * Builds a FragmentListAdapter over two HomeChildFragments, with mediaType arguments 0 and then 1,
 * and puts it in a ViewPager. The TabLayout is then tied to that pager, and page changes go to
 * HomePageChangeListener with this fragment.
 */
package com.jaltaren.jing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MainActivity;
import com.jaltaren.jing.adapter.FragmentListAdapter;

import java.util.Arrays;

import app.listener.HomePageChangeListener;

/**
 * The home tab: a pager of two grids, the videos and the images.
 */
public class HomeFragment extends Fragment {

    /**
     * Tab titles in page order, video then image, matching the order of the two fragments handed
     * to the adapter.
     */
    public static final String[] TITLES = {"视频", "图片"};

    public int currentPage;
    public FragmentListAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The child fragment manager makes the two grids children of this fragment, so their
        // lifecycle follows it.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), Arrays.asList(
                MainActivity.withArgument(new HomeChildFragment(), "mediaType", 0), MainActivity.withArgument(new HomeChildFragment(), "mediaType", 1)), TITLES);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }
}
