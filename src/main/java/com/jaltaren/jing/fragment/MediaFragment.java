package com.jaltaren.jing.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.MediaAdFragmentAdapter;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.listener.MediaDataCallback;
import app.listener.MediaPageChangeCallback;
import app.listener.MediaRefreshListener;

/**
 * A vertical pager over the media of one type (argument "mediaType": 0 video, 1 image) and
 * category (argument "categoryId"), a server page at a time; the current item can be set as
 * wallpaper or lock screen.
 */
public class MediaFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager2 viewPager;
    public MediaAdFragmentAdapter adapter;
    public int mediaType;
    public int categoryId;
    public boolean lastPage;
    public final ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int currentPosition;
    public int switchCount;
    /**
     * The server page loaded last; -1 turns paging and refreshing off.
     */
    public int page = 1;
    public View rl_setLock;
    public View rl_setDesktop;

    public static MediaFragment newInstance(int mediaType, int categoryId) {
        MediaFragment fragment = new MediaFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("mediaType", mediaType);
        arguments.putInt("categoryId", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_media_pager, container, false);
        mediaType = requireArguments().getInt("mediaType");
        categoryId = requireArguments().getInt("categoryId");
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        MediaRefreshListener refreshListener = new MediaRefreshListener(this);
        // The refresh empties mediaList; the pages follow it at once, so a failed load leaves none.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshListener.onRefresh();
            adapter.notifyDataSetChanged();
        });
        adapter = new MediaAdFragmentAdapter(this);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new MediaPageChangeCallback(this) {
            /**
             * A pager with no pages, as after a failed refresh, still selects page 0.
             */
            @Override
            public void onPageSelected(int position) {
                if (position < mediaList.size()) super.onPageSelected(position);
            }
        });
        rl_setDesktop = view.findViewById(R.id.rl_setDesktop);
        rl_setLock = view.findViewById(R.id.rl_setLock);
        rl_setDesktop.setOnClickListener(v -> apply(getActivity(), mediaList, currentPosition, mediaType, WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER));
        rl_setLock.setOnClickListener(v -> apply(getActivity(), mediaList, currentPosition, mediaType, WallpaperHelper.KEY_OPERATION_TYPE_SET_LOCK_SCREEN));
        ApiClient.getMediaList(mediaType, page, categoryId, new MediaDataCallback(this));
        return view;
    }

    /**
     * Applies the item at position (its video or image, by mediaType) through WallpaperHelper;
     * nothing before the list has it.
     */
    public static void apply(Activity activity, List<MediaDetailsInfo> list, int position, int mediaType, int operation) {
        if (position >= list.size()) return;
        MediaDetailsInfo item = list.get(position);
        new WallpaperHelper(activity).showAd(item.getId(), mediaType == 0 ? item.getMovUrl() : item.image, operation, mediaType);
    }
}
