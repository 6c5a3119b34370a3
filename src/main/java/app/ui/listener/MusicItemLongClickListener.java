package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.SearchMusicActivity;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.EB_SetRing;
import com.jaltaren.jing.bean.MusicBean;
import com.hh.wallpaper.xiongmao.R;

import org.greenrobot.eventbus.EventBus;

import api.ApiClient;
import app.ad.WallpaperHelper;

/**
 * Handles taps on a music row's child views: collection toggles the like, download shows the ad
 * flow, set posts a ringtone event.
 */
public final class MusicItemLongClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchMusicActivity activity;

    public MusicItemLongClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SearchMusicActivity musicDetailsActivity = this.activity;
        int id = view.getId();
        if (id != R.id.ll_collection) {
            // The download id comes from the ad library's R rather than the app's.
            if (id != com.hhjz.adlib.R.id.ll_download) {
                if (id == R.id.ll_set) {
                    // Child ids other than these three fall through with no action.
                    EventBus.getDefault().post(new EB_SetRing(((MusicBean) musicDetailsActivity.adapter.data.get(position)).getId(),
                            ((MusicBean) musicDetailsActivity.adapter.data.get(position)).getAudioUrl()));
                }
            } else {
                new WallpaperHelper(musicDetailsActivity).showAd(((MusicBean) musicDetailsActivity.adapter.data.get(position)).getId(),
                        ((MusicBean) musicDetailsActivity.adapter.data.get(position)).getAudioUrl(),5,2);
            }
        } else {
            // Sends the negation of the current like state, so the request asks for the opposite.
            ApiClient.updateLike(((MusicBean) musicDetailsActivity.adapter.data.get(position)).getId(),
                    !((MusicBean) musicDetailsActivity.adapter.data.get(position)).isLike(), 2,
                    new MusicLikeCallback(musicDetailsActivity, position));
        }
        // Returns false whichever child was tapped.
        return false;
    }
}
