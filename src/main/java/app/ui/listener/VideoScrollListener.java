/*
 * Scroll listener for the video details list. When scrolling stops, it finds the snapped item. If
 * that item differs from currentPosition, it releases all Jzvd players and starts the new item's
 * player, then records the index.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jaltaren.jing.activity.VideoDetailsActivity;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            int index = recyclerView.getChildAdapterPosition(snapView);
            // Checking first means that settling back on the same item keeps its video playing.
            if (activity.currentPosition != index) {
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
                // Only VideoViewHolder rows have a player; any other holder type starts nothing.
                if (holder != null && holder instanceof VideoDetailsActivity.VideoViewHolder) {
                    ((VideoDetailsActivity.VideoViewHolder) holder).player.startVideo();
                }
            }
            // Written even when unchanged. It can be RecyclerView.NO_POSITION (-1) when the view's
            // adapter position is unknown.
            activity.currentPosition = index;
        }
    }
}
