/*
 * Applies a loaded page of collected videos or images to MyCollectWallpaperFragment's load-more
 * adapter. Non-empty pages are appended. An empty page ends the pending load. On both success and
 * failure the spinner is stopped.
 */
package app.listener;

import com.jaltaren.jing.bean.ImageListBean;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.bean.VideoListBean;
import com.jaltaren.jing.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;

import app.wallpaper.core.net.callback.RequestCallback;

/**
 * Applies one page of collected wallpapers. For mediaType 0, the result must be a
 * VideoListBean; for anything else, an ImageListBean.
 */
public class MyCollectWallpaperCallback implements RequestCallback {

    public final MyCollectWallpaperFragment fragment;

    public MyCollectWallpaperCallback(MyCollectWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String message, String url) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.finishLoad();
    }

    @Override
    public void onSuccess(Object result) {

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

        // A non-empty page is appended after the pending load is finished, so the adapter leaves
        // its loading state before the new rows arrive.
        if (data != null && data.size() > 0) {
            fragment.adapter.finishLoad();
            fragment.adapter.addData(data);
        } else {
            // An empty first page hands the adapter its own current data list, so what is already
            // shown stays in place. Unlike the ringtone callback, the list is not cleared.
            if (fragment.page == 1) {
                fragment.adapter.setNewData(fragment.adapter.data);
            }
            fragment.adapter.finishLoad();
            fragment.adapter.setLoadMoreEnabled(false);
        }
        // This runs after both branches, so load-more ends enabled exactly when lastPage is false,
        // overriding the disable above. For example, an empty page with lastPage true leaves
        // load-more off.
        fragment.adapter.setLoadMoreEnabled(!fragment.lastPage);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
