/*
 * Handles taps on child views in a SearchMusicActivity row, chosen by view id. Collection toggles
 * the like, download shows an ad through WallpaperHelper with the download type, and set posts
 * EB_SetRing. Each reads the row's id and audio URL at the position.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.SearchMusicActivity;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.EB_SetRing;
import com.hh.wallpaper.xiongmao.R;

import org.greenrobot.eventbus.EventBus;

import api.ApiClient;
import app.ad.WallpaperHelper;

public final class MusicItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchMusicActivity activity;

    public MusicItemChildClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int id = view.getId();
        if (id != R.id.ll_collection) {
            // This id is looked up in com.hhjz.adlib.R, while the other two ids come from the
            // app's own R.
            if (id != com.hhjz.adlib.R.id.ll_download) {
                if (id == R.id.ll_set) {
                    EventBus.getDefault().post(new EB_SetRing(activity.adapter.data.get(position).getId(),
                            activity.adapter.data.get(position).getAudioUrl()));
                }
            } else {
                new WallpaperHelper(activity).showAd(activity.adapter.data.get(position).getId(),
                        activity.adapter.data.get(position).getAudioUrl(), WallpaperHelper.KEY_OPERATION_TYPE_DOWNLOAD, 2);
            }
        } else {
            // Sends the inverse of the row's current like flag, and gives MusicLikeCallback the
            // activity and the row position.
            ApiClient.updateLike(activity.adapter.data.get(position).getId(),
                    !activity.adapter.data.get(position).isLike(), 2,
                    new MusicLikeCallback(activity, position));
        }
        // Always returns false; views with any other id do nothing.
        return false;
    }
}
