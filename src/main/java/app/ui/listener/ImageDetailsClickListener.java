/*
 * Click listener for an item in ImageDetailsActivity.DetailsAdapter that calls the owning
 * activity's onActionClick. The stored MediaDetailsInfo is kept but not read on click.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

public class ImageDetailsClickListener implements
        View.OnClickListener {
    public final ImageDetailsActivity.DetailsAdapter owner;
    public final MediaDetailsInfo mediaInfo;

    public ImageDetailsClickListener(ImageDetailsActivity.DetailsAdapter owner, MediaDetailsInfo mediaInfo) {
        this.owner = owner;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onClick(View view) {
        // onActionClick gets no item data, so the activity must work out the current item itself.
        owner.activity.onActionClick();
    }
}
