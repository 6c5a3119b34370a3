/*
 * Second click listener for a details page that acts like ShowDetailClickListener: each click
 * toggles the owning activity's controls, whatever its stored info holds.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

public class ShowDetailClickListenerAlt implements View.OnClickListener{

    public final ImageDetailsActivity.DetailsAdapter owner;
    public final MediaDetailsInfo info;

    public ShowDetailClickListenerAlt(ImageDetailsActivity.DetailsAdapter owner, MediaDetailsInfo info) {
        this.owner=owner;
        this.info=info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.toggleControls();
    }
}
