/*
 * Package selection for BecomeVipActivityJy. It stores the tapped position on the adapter and
 * redraws all rows so the previous highlight clears. It then refreshes the price through the
 * activity's static updatePrice.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.BecomeVipActivityJy;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BecomeVipActivityJy activity;

    public VipPackageItemClickListener(BecomeVipActivityJy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
        BecomeVipActivityJy.updatePrice(activity);
    }
}
