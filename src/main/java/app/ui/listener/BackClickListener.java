/*
 * Click listener for the details adapter that forwards a click to the owning activity's
 * onBackPressed, so the control acts like the back key.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.ImageDetailsActivity;

public class BackClickListener implements View.OnClickListener{

    public final ImageDetailsActivity.DetailsAdapter owner;

    public BackClickListener(ImageDetailsActivity.DetailsAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
    }
}
