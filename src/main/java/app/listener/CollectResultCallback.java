/*
 * Handles the reply to a collect request made from a media detail fragment. On success it flips
 * the fragment's like flag and sets the collect icon's selected state to match. On error it only
 * shows a toast.
 */
package app.listener;

import com.jaltaren.jing.fragment.MediaChildAdFragment;
import com.hh.wallpaper.xiongmao.R;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

public class CollectResultCallback implements RequestCallback {

    public final MediaChildAdFragment fragment;

    public CollectResultCallback(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String message, String url) {
        ToastUtil.show(fragment.getActivity(), "操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.show(fragment.getActivity(), "收藏成功");
        // The flag is inverted locally instead of being read from the reply, so the icon stays
        // correct only if each request toggles the server state once.
        fragment.mediaDetails.setLike(!fragment.mediaDetails.isLike());
        fragment.rootView.findViewById(R.id.img_collect).setSelected(fragment.mediaDetails.isLike());
    }
}
