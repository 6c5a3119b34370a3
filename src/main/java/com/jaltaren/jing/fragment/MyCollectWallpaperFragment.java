/*
 * Shows a three-column grid of collected wallpapers of one media type and pages it the same way as
 * MyCollectRingFragment. Load-more advances page, refresh resets it to 1 with an empty list, and a
 * failed request steps it back through MyCollectRingFragment.retryPage. Answers go to
 * MyCollectWallpaperCallback. A tap opens the details screen with every loaded item and the
 * position that was tapped.
 */
package com.jaltaren.jing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.activity.VideoDetailsActivity;
import com.jaltaren.jing.adapter.LocalImageListAdapter;

import java.util.ArrayList;

import api.ApiClient;
import app.listener.MyCollectWallpaperCallback;

/**
 * The wallpapers of one type (argument "mediaType": 0 video, 1 image) that the user collected, a
 * page at a time; a tap opens its details.
 */
public class MyCollectWallpaperFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public LocalImageListAdapter adapter;
    public int mediaType;
    public boolean lastPage;
    public int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // requireArguments throws if the fragment was created without arguments, so whoever
        // creates it must pass mediaType.
        mediaType = requireArguments().getInt("mediaType");
        adapter = new LocalImageListAdapter(new ArrayList<>());
        // Passes a new list holding every loaded item, so the details screen can page through them
        // starting at the tapped one; any mediaType other than 0 opens the image screen.
        adapter.onItemClickListener = (a, v, position) -> startActivity(new Intent(getActivity(),
                mediaType == 0 ? VideoDetailsActivity.class : ImageDetailsActivity.class)
                .putExtra("videos", new ArrayList<>(adapter.data)).putExtra("position", position));
        adapter.onLoadMoreListener = () -> {
            page++;
            loadData();
        };
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            adapter.setNewData(new ArrayList<>());
            loadData();
        });
        page = 1;
        loadData();
        return view;
    }

    public void loadData() {
        // mediaType goes to the server as the collect-list type, so this grid and the ringtone
        // list, which uses type 2, share one endpoint.
        ApiClient.getCollectList(mediaType, page, new MyCollectWallpaperCallback(this) {
            @Override
            public void onError(String code, String message, String url) {
                page = MyCollectRingFragment.retryPage(page);
                super.onError(code, message, url);
            }
        });
    }
}
