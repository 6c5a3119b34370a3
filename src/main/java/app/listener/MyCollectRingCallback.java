/*
 * Applies a loaded page of collected ringtones to MyCollectRingFragment's load-more adapter.
 * Non-empty pages are appended. An empty first page clears the adapter. Both success and failure
 * stop the spinner and close the adapter's pending load.
 */
package app.listener;

import com.jaltaren.jing.bean.MusicBean;
import com.jaltaren.jing.bean.MusicListBean;
import com.jaltaren.jing.fragment.MyCollectRingFragment;

import java.util.ArrayList;

import app.wallpaper.core.net.callback.RequestCallback;

/**
 * Applies one page of collected ringtones. When the result is null, lastPage keeps its previous
 * value.
 */
public class MyCollectRingCallback implements RequestCallback {

    public final MyCollectRingFragment fragment;

    public MyCollectRingCallback(MyCollectRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String message, String url) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.finishLoad();
    }

    @Override
    public void onSuccess(Object result) {

        ArrayList<MusicBean> data = new ArrayList<>();

        MusicListBean musicListBean = (MusicListBean) result;
        if (musicListBean != null) {
            fragment.lastPage = musicListBean.isLastPage();
            data = musicListBean.getMusicList();
        }

        if (data != null && data.size() > 0) {
            fragment.adapter.finishLoad();
            fragment.adapter.addData(data);
        } else {
            if (fragment.page == 1) {
                // Only an empty first page clears the list; an empty later page keeps what is
                // already shown.
                fragment.adapter.setNewData(null);
            }
            fragment.adapter.finishLoad();
            fragment.adapter.setLoadMoreEnabled(false);
        }
        // This runs after both branches, so the final load-more state is always !lastPage. For
        // example, an empty page whose lastPage is false ends with load-more enabled again,
        // overriding the disable above.
        fragment.adapter.setLoadMoreEnabled(!fragment.lastPage);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
