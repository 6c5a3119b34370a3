/*
 * Removes the BuyOrSeeDialog wrapper, not the dismissed DialogInterface, from the default EventBus
 * once the window closes, so it stops receiving events.
 */
package app.dialog;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Unregisters the dismissed dialog from the event bus.
 */
public class BuyOrSeeDismissListener implements DialogInterface.OnDismissListener {

    public final BuyOrSeeDialog dialog;

    public BuyOrSeeDismissListener(BuyOrSeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        EventBus.getDefault().unregister(dialog);
    }
}
