package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.fragment.MediaFragment;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.wallpaper.core.util.AdConfig;

/**
 * Reacts to page changes in the MediaFragment's ViewPager2. It counts real page switches and asks
 * for the next page when the last item is reached. It shows a full-screen ad every forceAdICount
 * switches and pre-caches the next video. For videos it reports the view and records the current
 * id and type; any other item pauses playback. The lock and desktop buttons show only for
 * layoutType 0.
 */
public class MediaPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MediaFragment fragment;

    public MediaPageChangeCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Reselecting the same position does not count as a switch.
        if (fragment.currentPosition != position) {
            fragment.switchCount++;
        }
        fragment.currentPosition = position;
        fragment.adapter.setCurrentPosition(position);
        System.out.println("onPageSelected===" + position);

        // With an empty list this compares against -1, which never matches a valid position, so no
        // load is started.
        if (fragment.currentPosition == fragment.mediaList.size() - 1) {// 最后一个 加载更多
            // A page of -1 blocks loading more, and lastPage stops it after the final page. The
            // page number is raised before the request, and MediaDataCallback.onError adjusts it
            // if the request fails.
            if (!fragment.lastPage && fragment.page != -1) {
                fragment.page++;
                ApiClient.getMediaList(fragment.mediaType, fragment.page, fragment.categoryId, new MediaDataCallback(fragment));
            }
        }

        // forceAdICount must not be zero, or the modulo throws. With a count of 5 the ad shows on
        // switches 5, 10, 15 and so on, and again on a reselection while the count sits on a
        // multiple.
        if (fragment.switchCount % AdConfig.getConfig(fragment.getActivity()).getForceAdICount() == 0) {
            WallpaperHelper wallpaperHelper = new WallpaperHelper(fragment.getActivity());
            wallpaperHelper.showInnerFullAd();
        }

        // Only a following layoutType 0 item with a non-empty URL starting with "http" is handed
        // to the proxy for caching.
        if ((position + 1) < fragment.mediaList.size() &&
                fragment.mediaList.get(position + 1).getLayoutType() == 0) {
            String mUrl = fragment.mediaList.get(position + 1).getMovUrl();
            if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("http")) {
                MyApplication.getProxy(fragment.getActivity()).cacheVideo(fragment.mediaList.get(position + 1).getMovUrl(), 10);
            }
        }

        // A layoutType 0 item is reported and becomes the current id and type. Any other type
        // pauses the playing video.
        if (fragment.mediaList.get(position).getLayoutType() == 0) {
            ApiClient.reportView(fragment.mediaType + "", fragment.mediaList.get(position).getId());
            MyApplication.currentId = fragment.mediaList.get(position).getId();
            MyApplication.currentMediaType = fragment.mediaType;
        } else {
            Jzvd.goOnPlayOnPause();
        }
        fragment.rl_setLock.setVisibility(fragment.mediaList.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
        fragment.rl_setDesktop.setVisibility(fragment.mediaList.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
    }
}
