/*
 * Click listener that calls BecomeVipActivityDq.clickAgree with the activity's agreeIcon field,
 * read at the moment of the click.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityDq;

public final class BecomeVipAgreeClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public BecomeVipAgreeClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickAgree(this.activity.agreeIcon);
    }

}
