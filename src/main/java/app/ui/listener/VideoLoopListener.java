/*
 * Loops the VIP page's video: when playback completes, the activity's video view seeks back to the
 * start and plays again.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.jaltaren.jing.activity.BecomeVipNewActivity;

public class VideoLoopListener implements MediaPlayer.OnCompletionListener {

    public final BecomeVipNewActivity activity;

    public VideoLoopListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }
}
