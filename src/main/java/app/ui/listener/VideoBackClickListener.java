/*
 * Click listener for a VideoDetailsActivity.DetailsAdapter view that calls onBackPressed on the
 * adapter's outer activity.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.VideoDetailsActivity;

public class VideoBackClickListener implements
        View.OnClickListener {
    public final VideoDetailsActivity.DetailsAdapter owner;

    public VideoBackClickListener(VideoDetailsActivity.DetailsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.outer.onBackPressed();
    }
}
