/*
 * Click listener that calls BecomeVipActivityDq.clickChooseAliPay with the activity's
 * aliPayChecked field, read at the moment of the click.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityDq;

public final class AliPayClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public AliPayClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickChooseAliPay(this.activity.aliPayChecked);
    }

}
