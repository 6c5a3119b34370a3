/*
 * Keeps ImageDetailsActivity.currentPosition in step with the page the snap helper settles on.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.jing.activity.ImageDetailsActivity;

public class ImageScrollListener extends RecyclerView.OnScrollListener {

    public final ImageDetailsActivity activity;

    public ImageScrollListener(ImageDetailsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滚动停止后获取当前吸附的item位置
            // Once scrolling stops, the snapped view is found from the activity's snap helper and
            // layout manager and mapped to its adapter position. Settling on the third page stores
            // 2, and an unchanged position is left alone.
            int position = recyclerView.getChildAdapterPosition(activity.snapHelper.findSnapView(activity.layoutManager));
            if (activity.currentPosition == position) {
                return;
            }
            activity.currentPosition = position;
        }
    }
}
