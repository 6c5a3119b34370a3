/*
 * Keeps one overlay window whose content setUp rebuilds from each start intent. The content is
 * either an ImageView decoded from the file or a looping VideoView, whose MediaPlayer is kept once
 * prepared. onCreate builds the layout params and registers a single receiver for the actions()
 * list. onAction then changes the alpha, the volume or the system wallpaper from the stored path
 * and player. show and hide add or remove the view only when its attachment calls for it, so
 * repeated starts replace the content without adding a second window. Subclasses change behaviour
 * by overriding actions, onStartCommand and onAction.
 */
package com.jaltaren.jing.service;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.IOException;

/**
 * The floating wallpaper: a full-screen window over every app that lets touches through, showing
 * the image ("mediaType" 1) or looping the video at "path". TransparentSettingActivity's broadcasts
 * set its transparency (VIDEO_CONTROL_TRANSPARENT), the video's volume (VIDEO_CONTROL_VOLUME) and
 * make the image the wallpaper (ACTION_SET_WALLPAPER).
 */
public class FloatWindowService extends Service {

    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public View view;
    public String path;
    /**
     * Assigned in the video's prepared listener and null until a video is first prepared, which
     * the volume branch of onAction checks.
     */
    public MediaPlayer player;
    /**
     * The video's volume; it and the window's alpha (0.5) start where the settings screen's
     * sliders do: volume 0, transparency 50 %.
     */
    public float volume;

    /**
     * Delegates to onAction, so a subclass's override receives its own broadcasts.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAction(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // -1 for both sizes is MATCH_PARENT. API 26 and later need TYPE_APPLICATION_OVERLAY; older
        // versions take TYPE_PHONE. NOT_TOUCHABLE passes touches to the app below, and TRANSLUCENT
        // lets the alpha show through.
        params = new WindowManager.LayoutParams(-1, -1, Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.alpha = 0.5f;
        IntentFilter filter = new IntentFilter();
        // actions() is called here, so a subclass's override decides the filter before
        // registration.
        for (String action : actions()) filter.addAction(action);
        registerReceiver(receiver, filter);
    }

    /**
     * The broadcasts the window follows.
     */
    public String[] actions() {
        return new String[]{"VIDEO_CONTROL_TRANSPARENT", "VIDEO_CONTROL_VOLUME", "ACTION_SET_WALLPAPER"};
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setUp(intent);
        show();
        // If the process is killed, the service is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Replaces the window's content with the file the intent names.
     */
    public void setUp(Intent intent) {
        // Detaches the old view first, because view is reassigned below and hide could no longer
        // reach the old one.
        hide();
        path = intent.getStringExtra("path");
        FrameLayout root = new FrameLayout(this);
        if (intent.getIntExtra("mediaType", 0) == 1) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // empty.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            root.addView(image);
        } else {
            VideoView video = new VideoView(this);
            video.setVideoPath(path);
            video.setOnPreparedListener(mp -> {
                player = mp;
                mp.setLooping(true);
                // Applies the volume chosen so far, so a slider change that arrived before
                // preparation is not lost.
                mp.setVolume(volume, volume);
            });
            // Calling start before preparation only marks the VideoView to play once it is ready.
            video.start();
            root.addView(video, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        view = root;
    }

    public void show() {
        // view must already have been set by setUp; called first, this would throw.
        if (view.getParent() == null) windowManager.addView(view, params);
    }

    public void hide() {
        if (view != null && view.getParent() != null) windowManager.removeView(view);
    }

    public void onAction(Intent intent) {
        switch (intent.getAction()) {
            case "VIDEO_CONTROL_TRANSPARENT":
                // The extra is transparency in percent, so alpha is its complement: 80 gives 1 -
                // 0.8 = 0.2, and the default 50 gives 0.5. Only an attached view may be updated.
                params.alpha = 1 - intent.getIntExtra("transparent", 50) / 100f;
                if (view.getParent() != null) windowManager.updateViewLayout(view, params);
                break;
            case "VIDEO_CONTROL_VOLUME":
                // Converts percent to MediaPlayer's 0 to 1 scale: 40 gives 0.4.
                volume = intent.getIntExtra("volume", 0) / 100f;
                if (player != null) player.setVolume(volume, volume);
                break;
            case "ACTION_SET_WALLPAPER":
                try {
                    // Decodes the file from the last setUp's path again rather than reading the
                    // window.
                    WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Both the window and the receiver would outlive the service if they were not released
        // here.
        hide();
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
