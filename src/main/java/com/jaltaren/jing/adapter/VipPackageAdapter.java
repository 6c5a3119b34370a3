/*
 * Shows VIP packages as rows of name, price and original price, each price prefixed with the yuan
 * sign. The base adapter draws the row at selectedPosition selected.
 */
package com.jaltaren.jing.adapter;

import android.view.View;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.VipPackageInfo;

/**
 * The VIP packages: name, price and original price; the row at selectedPosition is drawn selected.
 */
public class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo> {

    public VipPackageAdapter() {
        super(R.layout.item_vip_package);
        // Starting at 0 rather than the base's -1 draws the first package selected before any tap.
        selectedPosition = 0;
    }

    @Override
    public void convert(View view, VipPackageInfo item, int position) {
        ((TextView) view.findViewById(R.id.tv_package_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.tv_package_price)).setText("¥" + item.price);
        ((TextView) view.findViewById(R.id.tv_package_original_price)).setText("原价¥" + item.originalPrice);
    }
}
