package com.jaltaren.jing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import java.util.Collections;
import java.util.List;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.dialog.BuyOrSeeDialog;
import app.listener.HomeChildClickListener;
import app.listener.HomeChildFirstTabClickListener;
import app.listener.HomeChildSecondTabClickListener;
import app.listener.HomeChildVipClickListener;
import app.listener.HomeRefreshListener;
import app.listener.MyCollectWallpaperCallback;

/**
 * A home page: the server's media of one sort (argument "mediaType": 0 video, 1 image) in a grid,
 * a page at a time. A tap selects an item; the buttons below set it as wallpaper or lock screen,
 * offer it for download, or open the VIP page.
 */
public class HomeChildFragment extends MyCollectWallpaperFragment {

    /**
     * The download button's press count, as HomeChildClickListener keeps it.
     */
    public int clickCount;
    public List<MediaDetailsInfo> items;
    public int selectedIndex;
    public int sortType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        ViewGroup list = view.findViewById(R.id.fl_list);
        list.addView(super.onCreateView(inflater, list, savedInstanceState));
        sortType = mediaType;
        items = adapter.data;
        adapter.selectedPosition = selectedIndex;
        adapter.onItemClickListener = (a, v, position) -> {
            selectedIndex = adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        };
        swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        view.findViewById(R.id.tv_set_wallpaper).setOnClickListener(new HomeChildFirstTabClickListener(this));
        view.findViewById(R.id.tv_set_lock).setOnClickListener(new HomeChildSecondTabClickListener(this));
        view.findViewById(R.id.tv_download).setOnClickListener(new HomeChildClickListener(this));
        view.findViewById(R.id.tv_vip).setOnClickListener(new HomeChildVipClickListener(this));
        return view;
    }

    @Override
    public void loadData() {
        ApiClient.getMediaList(mediaType, page, 0, new MyCollectWallpaperCallback(this));
    }

    /**
     * Loads the grid anew from the first page.
     */
    public void reload() {
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Draws the grid again when its page comes on screen.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies the item (operation 2 wallpaper, 3 lock screen; sortType its media type) through
     * WallpaperHelper.showAd.
     */
    public void openMedia(MediaDetailsInfo item, int operation, int sortType) {
        MediaFragment.apply(getActivity(), Collections.singletonList(item), 0, sortType, operation);
    }

    /**
     * The buy-or-watch choice for the selected item: watching the reward video downloads it.
     */
    public void showBuyOrSeeDialog() {
        WallpaperHelper helper = new WallpaperHelper(getActivity());
        MediaDetailsInfo item = items.get(selectedIndex);
        helper.pendingPath = sortType == 0 ? item.getMovUrl() : item.image;
        helper.pendingOperation = WallpaperHelper.KEY_OPERATION_TYPE_DOWNLOAD;
        helper.pendingMediaType = sortType;
        helper.adDialog = new BuyOrSeeDialog(getActivity(), helper::showRewardAd);
    }
}
