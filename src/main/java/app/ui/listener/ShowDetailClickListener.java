/*
 * Click listener for a details page: each click toggles the owning activity's controls, whatever
 * the MediaDetailsInfo it holds contains.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

public class ShowDetailClickListener implements View.OnClickListener{

    public final ImageDetailsActivity.DetailsAdapter owner;
    public final MediaDetailsInfo info;

    public ShowDetailClickListener(ImageDetailsActivity.DetailsAdapter owner, MediaDetailsInfo info) {
        this.owner=owner;
        this.info=info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.toggleControls();
    }
}
