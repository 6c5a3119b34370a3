/*
 * Lets the user tune a wallpaper overlay's transparency and, for mediaType 0, its volume. Each
 * SeekBar move updates the shown percent and sends a broadcast, VIDEO_CONTROL_TRANSPARENT or
 * VIDEO_CONTROL_VOLUME, carrying the new value, so a receiver elsewhere can apply it live. The
 * confirm button sends ACTION_SET_WALLPAPER only for mediaType 1, then finishes. Leaving by back
 * always stops FloatWindowService; pausing stops it only for mediaType 1.
 */
package com.jaltaren.jing.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.service.FloatWindowService;
import com.hh.wallpaper.xiongmao.R;

import app.wallpaper.core.util.ToastUtil;

public class TransparentSettingActivity extends BaseActivity {

    @BindView(R.id.sb_transparent)
    public SeekBar sb_transparent;
    @BindView(R.id.sb_volume)
    public SeekBar sb_volume;
    @BindView(R.id.rl_volume)
    public ConstraintLayout rl_volume;
    @BindView(R.id.sb_transparent_progress)
    public TextView sb_transparent_progress;
    @BindView(R.id.sb_volume_progress)
    public TextView sb_volume_progress;

    /**
     * Start value for the transparency bar, which is capped at 90, giving a range of 0 to 90.
     */
    public int transparency = 50;
    /**
     * Volume starts at 0 on a 0 to 100 bar.
     */
    public int volume = 0;
    // 0 shows the volume control; 1 sends the set-wallpaper broadcast
    public int mediaType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent_setting;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        initTitleBar();
        setTitleText("透明全局壁纸设置");
        // A missing extra keeps the default 0, which shows the volume row.
        if (getIntent().getExtras()!=null) mediaType = getIntent().getExtras().getInt("mediaType", 0);
        rl_volume.setVisibility(mediaType == 0 ? View.VISIBLE : View.GONE);

        sb_transparent.setMax(90);
        sb_volume.setMax(100);
        // Progress is set after setMax so 50 fits the 0 to 90 range. The listeners aren't attached
        // yet, so the start values send no broadcast.
        sb_transparent.setProgress(transparency);
        sb_transparent_progress.setText(transparency + "%");
        sb_volume.setProgress(volume);
        sb_volume_progress.setText(volume + "%");

        sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is broadcast, from the user or from code. For example, dragging to
                // 30 shows "30%" and sends transparent=30.
                transparency = progress;
                sb_transparent_progress.setText(progress + "%");
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_TRANSPARENT");
                intent.putExtra("transparent", transparency);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pattern as transparency: dragging to 70 shows "70%" and sends volume=70.
                volume = progress;
                sb_volume_progress.setText(progress + "%");
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_VOLUME");
                intent.putExtra("volume", volume);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.tv_setting)
    public void clickSetting(View v) {
        if (mediaType == 1) {
            Intent intent = new Intent();
            intent.setAction("ACTION_SET_WALLPAPER");
            sendBroadcast(intent);
        }
        // The toast and finish happen for every mediaType; for 0, the broadcasts have already
        // applied the values.
        ToastUtil.show(this, "设置成功！");
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The service is stopped after the super call for every mediaType, unlike in onPause.
        stopService(new Intent(getApplicationContext(), FloatWindowService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // For mediaType 1, the service also stops whenever the screen pauses, including when
        // finish() runs after the confirm button.
        if (mediaType == 1) stopService(new Intent(getApplicationContext(), FloatWindowService.class));
    }
}
