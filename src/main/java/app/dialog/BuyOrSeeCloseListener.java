/*
 * Clicks on any view it is attached to close the dialog held in the BuyOrSeeDialog's dialog field.
 */
package app.dialog;

import android.view.View;

/**
 * The close button: dismisses the dialog.
 */
public class BuyOrSeeCloseListener implements View.OnClickListener {

    public final BuyOrSeeDialog dialog;

    public BuyOrSeeCloseListener(BuyOrSeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
