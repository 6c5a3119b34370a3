/*
 * Handles the answer to a ringtone like toggle on the search screen: on success it shows a toast,
 * inverts the row's stored flag and redraws only that row.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.SearchMusicActivity;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * Flips the like flag of the search row at position once the server took the change.
 */
public class MusicLikeCallback implements RequestCallback {

    public final SearchMusicActivity activity;
    public final int position;

    public MusicLikeCallback(SearchMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.show(activity, "操作成功！");
        // This inverts the flag rather than setting it, so it relies on the flag still holding the
        // value the request negated.
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String url) {
        ToastUtil.show(activity, "操作失败！");
    }
}
