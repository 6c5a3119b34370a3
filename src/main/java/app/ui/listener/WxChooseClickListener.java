/*
 * Click listener that calls BecomeVipActivityDq.clickChooseWxPay with the activity's aliPayChecked
 * field, read at the moment of the click.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityDq;

public final class WxChooseClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public WxChooseClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickChooseWxPay(this.activity.aliPayChecked);
    }

}
