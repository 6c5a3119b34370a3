/*
 * Selects a package on the new VIP page. The tapped position becomes the adapter's selection, the
 * whole list redraws so the old highlight clears, and the price display is recomputed.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipNewActivity;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public class VipNewPackageClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BecomeVipNewActivity activity;

    public VipNewPackageClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
        activity.updatePrice();
    }
}
