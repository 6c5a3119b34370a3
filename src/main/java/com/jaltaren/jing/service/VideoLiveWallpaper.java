/*
 * Each engine creates its own MediaPlayer when its surface appears, prepares the file
 * synchronously and starts it. Visibility changes pause and resume the player, and losing the
 * surface releases it. A missing or unreadable file is logged and leaves player null, which the
 * other callbacks check.
 */
package com.jaltaren.jing.service;

import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The video wallpaper: plays <external storage>/wallpaper.mp4 (where WallpaperTask copies the
 * chosen video) muted and in a loop on the wallpaper's surface while it is visible.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            try {
                // The path is fixed, so the file must be in place before the surface is created; a
                // later copy is picked up only by a new surface.
                player.setDataSource(Environment.getExternalStorageDirectory() + "/wallpaper.mp4");
                player.setLooping(true);
                player.setVolume(0, 0);
                // prepare blocks this callback until the file is ready to play.
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("VideoLiveWallpaper", "no video", e);
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            if (visible) player.start();
            else player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (player != null) player.release();
            // Cleared so that a later visibility change doesn't touch a released player.
            player = null;
            super.onSurfaceDestroyed(holder);
        }
    }
}
