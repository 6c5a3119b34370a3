/*
 * Shows each item's image in an item_image grid cell by way of JsonUtil.loadImage.
 */
package com.jaltaren.jing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import java.util.List;

import app.wallpaper.core.util.JsonUtil;

/**
 * A grid of wallpaper pictures (a file path or a URL each).
 */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public LocalImageListAdapter(List<MediaDetailsInfo> images) {
        super(R.layout.item_image);
        // Uses the given list itself as its data, so the rows show whatever that list holds when
        // they are next bound.
        data = images;
    }

    @Override
    public void convert(View view, MediaDetailsInfo item, int position) {
        JsonUtil.loadImage(view.getContext(), item.image, (ImageView) view.findViewById(R.id.img));
    }
}
