/*
 * Supplies the pages of WallpaperDetailsActivity's pager. Each bound page passes its root view and
 * item to MediaChildAdFragment.show, and the collect button calls back into the activity. The
 * activity fills items and sets currentHolder from its page callback.
 */
package com.jaltaren.jing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.activity.WallpaperDetailsActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.fragment.MediaChildAdFragment;

import java.util.ArrayList;

/**
 * The pages of WallpaperDetailsActivity's pager; currentHolder is the page on screen.
 */
public class HomeViewPager2Adapter extends RecyclerView.Adapter<HomeViewPager2Adapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        public final View rootView;

        public Holder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

    public final WallpaperDetailsActivity activity;
    public final ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    /**
     * Null until a selected page's holder is found, and it can become null again if a later lookup
     * fails.
     */
    public Holder currentHolder;

    public HomeViewPager2Adapter(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_page, parent, false));
        // The position is read at tap time rather than captured at creation, so the click follows
        // the holder after it is rebound to another item.
        holder.rootView.findViewById(R.id.img_collect).setOnClickListener(v -> activity.collect(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaChildAdFragment.show(holder.rootView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
