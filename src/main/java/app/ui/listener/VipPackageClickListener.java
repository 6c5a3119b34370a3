/*
 * Item click listener for the membership package list. It saves the tapped position as the
 * adapter's selectedPosition, rebinds the list, picks the matching entry from members, logs it and
 * refreshes the price text.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityDq;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public final class VipPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivityDq activity;

    public VipPackageClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.adapter.selectedPosition = position;
        // Rebinds every row so they all see the new selectedPosition.
        this.activity.adapter.notifyDataSetChanged();
        // position indexes members directly, so members must be in the same order as the adapter's
        // rows.
        this.activity.selectedMember = this.activity.members.get(position);
        Log.i(BecomeVipActivityDq.TAG, "onItemClick: 选择的套餐类型：" + this.activity.selectedMember);
        this.activity.updatePriceText(this.activity.selectedMember);
    }
}
