package app.dialog;

import android.app.Activity;
import android.view.View;

import app.wallpaper.core.util.JsonUtil;

/**
 * The VIP choice: opens the VIP page (from the home screen's code, 1), then dismisses the dialog.
 */
public class BuyOrSeeVipListener implements View.OnClickListener {

    public final BuyOrSeeDialog dialog;

    public BuyOrSeeVipListener(BuyOrSeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JsonUtil.openVipPage((Activity) dialog.context, 1);
        dialog.dialog.dismiss();
    }
}
