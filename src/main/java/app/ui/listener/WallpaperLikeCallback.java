/*
 * Applies a like toggle the server has confirmed for the item at the stored position. The item's
 * like flag is flipped, the current holder's collect icon is updated directly, and the row is
 * rebound.
 */
package app.ui.listener;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.WallpaperDetailsActivity;
import com.hh.wallpaper.xiongmao.R;

public class WallpaperLikeCallback implements RequestCallback {

    public final int position;
    public final WallpaperDetailsActivity activity;

    public WallpaperLikeCallback(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.show(this.activity, "操作成功！");
        // The flag is flipped only after the server succeeds, so a failed request leaves it as it
        // was.
        activity.adapter.items.get(position).setLike(!activity.adapter.items.get(position).isLike());
        // currentHolder can be null; then only notifyItemChanged refreshes the row.
        if (this.activity.adapter.currentHolder != null) {
            this.activity.adapter.currentHolder.rootView.findViewById(R.id.img_collect)
                    .setSelected(activity.adapter.items.get(position).isLike());
        }
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String tag) {
        ToastUtil.show(this.activity, "操作失败！");
    }
}
