/*
 * Restarts a MediaFragment's list from page 1 on pull-to-refresh, unless page is -1, in which case
 * the spinner is simply stopped.
 */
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
        if (fragment.page != -1) {
            // lastPage is reset and mediaList emptied before the request. MediaDataCallback sees
            // the spinner still running and clears the adapter cache to match.
            fragment.lastPage = false;
            fragment.mediaList.clear();
            fragment.page = 1;
            ApiClient.getMediaList(fragment.mediaType, fragment.page, fragment.categoryId, new MediaDataCallback(fragment));
            return;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
