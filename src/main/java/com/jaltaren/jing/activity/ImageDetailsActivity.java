/*
 * Pages horizontally through a list of images. onCreate reads the "videos" list and the starting
 * "position" from the intent, wires a horizontal LinearLayoutManager with a PagerSnapHelper,
 * attaches ImageScrollListener, and jumps to the start position. The inner adapter binds one page
 * per item: it loads the image with Glide and shows or hides the controls according to the shared
 * controlsShown flag. toggleControls flips that flag and rebinds every page. onActionClick applies
 * the item at currentPosition as the wallpaper.
 */
package com.jaltaren.jing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.fragment.MediaFragment;

import java.util.ArrayList;

import app.ad.WallpaperHelper;
import app.ui.listener.BackClickListener;
import app.ui.listener.ImageDetailsClickListener;
import app.ui.listener.ImageScrollListener;
import app.ui.listener.ShowDetailClickListener;
import app.ui.listener.ShowDetailClickListenerAlt;
import app.wallpaper.core.util.JsonUtil;

/**
 * The images of extra "videos", one a page from extra "position"; a tap shows or hides the
 * controls, which go back or set the image as wallpaper.
 */
public class ImageDetailsActivity extends AppCompatActivity {

    public ArrayList<MediaDetailsInfo> mediaList;
    public int currentPosition;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public LinearLayoutManager layoutManager;
    public DetailsAdapter adapter;
    public boolean controlsShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The cast is unchecked. The extra must hold an ArrayList of MediaDetailsInfo, because the
        // adapter reads its size and its items.
        mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("videos");
        currentPosition = getIntent().getIntExtra("position", 0);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes each fling settle on one whole page, so the page on screen matches
        // a single list index.
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new DetailsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ImageScrollListener(this));
        // The default position 0 opens on the first image; scrollToPosition jumps there without
        // animation.
        layoutManager.scrollToPosition(currentPosition);
    }

    public void toggleControls() {
        controlsShown = !controlsShown;
        // notifyDataSetChanged rebinds every page, so all pages, not just the visible one, pick up
        // the new visibility.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the image on screen as the wallpaper.
     */
    public void onActionClick() {
        // Passes the whole list together with currentPosition; the two WallpaperHelper keys mark
        // the item as an image and ask for the set-wallpaper operation.
        MediaFragment.apply(this, mediaList, currentPosition, WallpaperHelper.KEY_TYPE_IMAGE, WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER);
    }

    public class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ImageDetailsActivity activity = ImageDetailsActivity.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
            // abstract, so the views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_details, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaDetailsInfo item = mediaList.get(position);
            View page = holder.itemView;
            ImageView image = page.findViewById(R.id.img);
            JsonUtil.loadImage(activity, item.image, image);
            image.setOnClickListener(new ShowDetailClickListener(this, item));
            View controls = page.findViewById(R.id.ll_controls);
            // Visibility comes from the activity-wide flag, so every page shows or hides its
            // controls together; GONE also removes the space they take up.
            controls.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
            controls.setOnClickListener(new ShowDetailClickListenerAlt(this, item));
            page.findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
            page.findViewById(R.id.tv_action).setOnClickListener(new ImageDetailsClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
