/*
 * Marks the tapped package as selected on BecomeVipActivity's adapter and redraws every row so
 * that only the new one shows as selected. Unlike the other package listeners, no price update
 * follows.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivity;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackageClickListener2 implements BaseQuickAdapter.OnItemClickListener {

    public final BecomeVipActivity activity;

    public VipPackageClickListener2(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
