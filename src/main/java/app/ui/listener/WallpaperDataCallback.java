/*
 * Loads a page of wallpapers into WallpaperDetailsActivity. The activity's type decides the cast:
 * 0 reads a VideoListBean's videos, anything else an ImageListBean's photos, and either one
 * updates lastPage. New items are appended to mediaList, and the adapter's items are then replaced
 * by that full list. The refresh spinner is stopped on both success and error.
 */
package app.ui.listener;

import app.wallpaper.core.net.callback.RequestCallback;
import com.jaltaren.jing.activity.WallpaperDetailsActivity;
import com.jaltaren.jing.adapter.HomeViewPager2Adapter;
import com.jaltaren.jing.bean.ImageListBean;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.bean.VideoListBean;
import com.jaltaren.jing.fragment.MyCollectRingFragment;

import java.util.ArrayList;

public class WallpaperDataCallback implements RequestCallback {

    public final WallpaperDetailsActivity activity;


    public WallpaperDataCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (this.activity.type == 0) {
            VideoListBean listBean = (VideoListBean) result;
            if (listBean != null) {
                this.activity.lastPage = listBean.isLastPage();
                list = listBean.getVideoList();
            }
        } else {
            ImageListBean listBean = (ImageListBean) result;
            if (listBean != null) {
                this.activity.lastPage = listBean.isLastPage();
                list = listBean.getPhotoList();
            }
        }
        // An empty or missing page leaves both lists as they were but still ends the refresh
        // below.
        if (list != null && list.size() > 0) {
            this.activity.mediaList.addAll(list);
            HomeViewPager2Adapter adapter = this.activity.adapter;
            ArrayList<MediaDetailsInfo> items = this.activity.mediaList;
            if (items != null) {
                adapter.items.clear();
                // Clearing and re-adding copies the whole accumulated list: for example, 20 items
                // held plus 10 new gives 30 adapter items.
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String code, String msg, String tag) {
        // On error the page counter is passed through retryPage before the spinner stops.
        activity.page = MyCollectRingFragment.retryPage(activity.page);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
