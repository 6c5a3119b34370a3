/*
 * Reuses MyCollectRingFragment's list, row buttons and set-ring handling for the full ringtone
 * catalogue. It swaps in its own layout, replaces the load-more listener with
 * RingChildLoadMoreListener, and loads from getMusicList instead of the collect list. The loading
 * flag is raised before each request and cleared on success or error.
 */
package com.jaltaren.jing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.activity.SearchMusicActivity;

import api.ApiClient;
import app.listener.MyCollectRingCallback;
import app.listener.RingChildLoadMoreListener;

/**
 * The ringtone tab of the main screen: every ringtone, a page at a time, and the way to search.
 */
public class RingChildFragment extends MyCollectRingFragment {

    /**
     * While a page is on its way.
     */
    public boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ring_child;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the parent's onCreateView, so it replaces the listener installed there;
        // the first page was already requested, through this class's loadData.
        adapter.onLoadMoreListener = new RingChildLoadMoreListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchMusicActivity.class)));
    }

    @Override
    public void loadData() {
        // Raised before sending; both callbacks clear it before handing on, so a failed page
        // doesn't leave it set.
        loading = true;
        ApiClient.getMusicList(page, "", new MyCollectRingCallback(this) {
            @Override
            public void onSuccess(Object result) {
                loading = false;
                super.onSuccess(result);
            }

            @Override
            public void onError(String code, String message, String url) {
                loading = false;
                page = retryPage(page);
                super.onError(code, message, url);
            }
        });
    }
}
