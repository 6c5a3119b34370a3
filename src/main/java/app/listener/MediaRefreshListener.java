package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.jing.fragment.MediaFragment;

import api.ApiClient;

public final class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;

    public MediaRefreshListener(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final void onRefresh() {
        MediaFragment mediaFragment = this.fragment;
        // page -1 disables refreshing, so the spinner just stops. Otherwise paging restarts at
        // page 1, with lastPage cleared so later pages can load again.
        if (mediaFragment.page != -1) {
            mediaFragment.lastPage = false;
            mediaFragment.mediaList.clear();
            mediaFragment.page = 1;
            ApiClient.getMediaList(mediaFragment.mediaType, mediaFragment.page, mediaFragment.categoryId, new MediaDataCallback(mediaFragment));
            return;
        }
        mediaFragment.swipeRefreshLayout.setRefreshing(false);
    }
}
