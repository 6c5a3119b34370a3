/*
 * Click listener for a media item in the video details adapter. A click calls the adapter's outer
 * handleMediaClick, and the stored info is not passed along.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.VideoDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

public class VideoDetailsClickListener implements View.OnClickListener {

    public final VideoDetailsActivity.MediaAdapter adapter;
    public final MediaDetailsInfo info;

    public VideoDetailsClickListener(VideoDetailsActivity.MediaAdapter adapter, MediaDetailsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.handleMediaClick();
    }
}
