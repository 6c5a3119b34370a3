package app.dialog;

import android.view.View;

/**
 * The video choice: asks the callback for the reward video, then dismisses the dialog.
 */
public class BuyOrSeeVideoListener implements View.OnClickListener {

    public final BuyOrSeeDialog dialog;

    public BuyOrSeeVideoListener(BuyOrSeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onSeeVideo();
        dialog.dialog.dismiss();
    }
}
