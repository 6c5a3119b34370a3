/*
 * Click listener that calls BecomeVipActivityDq.clickPay with the activity's openButton field,
 * read at the moment of the click.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityDq;

public final class PayClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public PayClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickPay(this.activity.openButton);
    }

}
