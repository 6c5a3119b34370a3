/*
 * Handles the reply to a like or unlike request for one collected ringtone. On success it flips
 * that row's like flag and redraws only that row.
 */
package app.listener;

import com.jaltaren.jing.fragment.MyCollectRingFragment;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class MyCollectRingLikeCallback implements RequestCallback {

    public final MyCollectRingFragment fragment;
    public final int position;

    public MyCollectRingLikeCallback(MyCollectRingFragment fragment, int position) {
        this.fragment = fragment;
        // The position is captured when the request is made, so it must still index the same item
        // in adapter.data when the reply arrives.
        this.position = position;
    }

    @Override
    public void onError(String code, String message, String url) {
        ToastUtil.show(fragment.getActivity(), "操作失败！");
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.show(fragment.getActivity(), "操作成功！");
        fragment.adapter.data.get(position).setLike(!fragment.adapter.data.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
    }
}
