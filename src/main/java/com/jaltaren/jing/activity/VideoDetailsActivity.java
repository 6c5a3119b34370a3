/*
 * Plays a list of videos as full-screen pages in a vertical RecyclerView, with a PagerSnapHelper
 * snapping one item at a time. onCreate reads the list and the start position from the intent and
 * scrolls there. handleMediaClick and onActionClick treat currentPosition as the page on screen.
 * MediaAdapter binds each page's JzvdStd player through the app's proxy URL, and onPause releases
 * all players.
 */
package com.jaltaren.jing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.fragment.MediaFragment;

import java.util.ArrayList;

import app.ad.WallpaperHelper;
import app.ui.listener.VideoBackClickListener;
import app.ui.listener.VideoDetailsClickListener;
import app.ui.listener.VideoDetailsPrimaryClickListener;
import app.ui.listener.VideoDetailsSecondaryClickListener;
import app.ui.listener.VideoScrollListener;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The videos of extra "videos", one a page from extra "position"; the video on screen plays, a
 * tap pauses or resumes it, and it can be set as the wallpaper.
 */
public class VideoDetailsActivity extends AppCompatActivity {

    public ArrayList<MediaDetailsInfo> mediaList;
    /**
     * Starts at the "position" extra. Whatever moves the pages must keep this current, or taps and
     * the action button will act on a different video.
     */
    public int currentPosition;
    /**
     * With the default vertical LinearLayoutManager, each fling settles on exactly one page.
     */
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("videos");
        currentPosition = getIntent().getIntExtra("position", 0);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new MediaAdapter());
        recyclerView.addOnScrollListener(new VideoScrollListener(this));
        // Opens on the requested video rather than the first one.
        layoutManager.scrollToPosition(currentPosition);
        findViewById(R.id.tv_action).setOnClickListener(new VideoDetailsPrimaryClickListener(this));
        findViewById(R.id.tv_setting).setOnClickListener(new VideoDetailsSecondaryClickListener(this));
    }

    /**
     * Sets the video on screen as the wallpaper.
     */
    public void onActionClick() {
        MediaFragment.apply(this, mediaList, currentPosition, WallpaperHelper.KEY_TYPE_VIDEO, WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER);
    }

    /**
     * Pauses the video on screen while it plays, else plays it.
     */
    public void handleMediaClick() {
        VideoViewHolder holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        // The holder is null when that page is not laid out, for example during a scroll, and the
        // tap is then ignored.
        if (holder == null) return;
        // Any state other than playing or paused starts the video afresh, for example before the
        // first start or after onPause released everything.
        if (holder.player.state == Jzvd.STATE_PLAYING) Jzvd.goOnPlayOnPause();
        else if (holder.player.state == Jzvd.STATE_PAUSE) Jzvd.goOnPlayOnResume();
        else holder.player.startVideo();
    }

    @Override
    protected void onPause() {
        // Releasing here stops playback when the screen is left; after the user returns, a tap
        // starts the video again.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final JzvdStd player;

        public VideoViewHolder(View page) {
            super(page);
            // The player view is looked up once per holder, not on every bind.
            player = page.findViewById(R.id.player);
        }
    }

    /**
     * A page per video, with the way back.
     */
    public class DetailsAdapter extends RecyclerView.Adapter<VideoViewHolder> {

        /**
         * Holds the activity reference that is passed to MyApplication.getProxy.
         */
        public final VideoDetailsActivity outer = VideoDetailsActivity.this;

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details, parent, false));
            // Set once per created holder, because the back listener depends only on the adapter,
            // not on the bound item.
            holder.itemView.findViewById(R.id.tv_back).setOnClickListener(new VideoBackClickListener(this));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            MediaDetailsInfo item = mediaList.get(position);
            // The video's URL goes through the proxy's playUrl before the player receives it, and
            // the player shows the item's title.
            holder.player.setUp(MyApplication.getProxy(outer).playUrl(item.getMovUrl()), item.title);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    /**
     * The pages, where a tap on the video pauses or plays it.
     */
    public class MediaAdapter extends DetailsAdapter {

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Set on each bind rather than at creation because the listener holds the item, and a
            // recycled holder shows a different one.
            holder.itemView.setOnClickListener(new VideoDetailsClickListener(this, mediaList.get(position)));
        }
    }
}
