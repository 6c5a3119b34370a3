/*
 * Click listener that reads the item at currentPosition from mediaList, then calls
 * VideoDetailsActivity.onActionClick without passing that item.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.VideoDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

public class VideoDetailsPrimaryClickListener implements
        View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDetailsPrimaryClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaDetailsInfo videoDetailsInfo = this.activity.mediaList.get(this.activity.currentPosition);
        activity.onActionClick();
    }
}
