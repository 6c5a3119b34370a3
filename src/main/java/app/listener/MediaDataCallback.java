/*
 * Applies a loaded page of videos or images to a MediaFragment. MediaRefreshListener and
 * MediaPageChangeCallback send the requests. On success the items are appended to the fragment's
 * mediaList, which the pager adapter also holds. A pull-to-refresh first clears the adapter's
 * fragment cache so the new list replaces the old one.
 */
package app.listener;

import com.jaltaren.jing.adapter.MediaAdFragmentAdapter;
import com.jaltaren.jing.bean.ImageListBean;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.bean.VideoListBean;
import com.jaltaren.jing.fragment.MediaFragment;
import com.jaltaren.jing.fragment.MyCollectRingFragment;

import java.util.ArrayList;

import app.wallpaper.core.net.callback.RequestCallback;

/**
 * Applies one page of media to MediaFragment. For mediaType 0, the result must be a
 * VideoListBean; for anything else, an ImageListBean. Otherwise the cast throws.
 */
public class MediaDataCallback implements RequestCallback {

    public final MediaFragment fragment;

    public MediaDataCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String message, String url) {
        // The page was raised before the request was sent, so on failure retryPage decides which
        // page number the next attempt uses.
        fragment.page = MyCollectRingFragment.retryPage(fragment.page);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object result) {
        // A spinner that is still running means this reply answers a pull-to-refresh, whose
        // listener has already cleared mediaList. The adapter's cached fragments and item ids are
        // dropped here so no stale pages remain.
        if (fragment.swipeRefreshLayout.isRefreshing()) {
            MediaAdFragmentAdapter adapter = fragment.adapter;
            adapter.fragments.clear();
            adapter.itemIds.clear();
        }
        ArrayList<MediaDetailsInfo> data = new ArrayList<>();
        if (fragment.mediaType == 0) {
            VideoListBean videoList = (VideoListBean) result;
            if (videoList != null) {
                fragment.lastPage = videoList.isLastPage();
                data = videoList.getVideoList();
            }
        } else {
            ImageListBean imageList = (ImageListBean) result;
            if (imageList != null) {
                fragment.lastPage = imageList.isLastPage();
                data = imageList.getPhotoList();
            }
        }
        // An empty or null page leaves the list and adapter untouched, but lastPage has already
        // been updated above, so paging can still stop.
        if (data != null && data.size() > 0) {
            fragment.mediaList.addAll(data);
            MediaAdFragmentAdapter adapter = fragment.adapter;
            if (fragment.mediaList != null) {
                // The adapter receives the same list object, so later appends to mediaList are
                // visible to it once it is notified.
                adapter.dataList = fragment.mediaList;
            }
            adapter.notifyDataSetChanged();
        }
        // The spinner is stopped on every success path, including an empty page.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
