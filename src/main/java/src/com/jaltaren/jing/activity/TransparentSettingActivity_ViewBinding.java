/*
 * Binds TransparentSettingActivity's two SeekBars, volume row and two percent labels by id. Clicks
 * on tv_setting go to clickSetting through a debouncing listener, and that view is kept so unbind
 * can detach it. unbind clears the five fields and the listener once, then runs the base cleanup;
 * a second call throws.
 */
package com.jaltaren.jing.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.jing.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.xiongmao.R;

public class TransparentSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TransparentSettingActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View settingView;

    @UiThread
    public TransparentSettingActivity_ViewBinding(final TransparentSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
        target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
        // rl_volume must be a ConstraintLayout in the layout, or the lookup throws.
        target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", ConstraintLayout.class);
        target.sb_transparent_progress = Utils.findRequiredViewAsType(source, R.id.sb_transparent_progress, "field 'sb_transparent_progress'", TextView.class);
        target.sb_volume_progress = Utils.findRequiredViewAsType(source, R.id.sb_volume_progress, "field 'sb_volume_progress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransparentSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sb_transparent = null;
        target.sb_volume = null;
        target.rl_volume = null;
        target.sb_transparent_progress = null;
        target.sb_volume_progress = null;

        // Detaching the listener drops the anonymous listener's hold on the activity.
        settingView.setOnClickListener(null);
        settingView = null;

        super.unbind();
    }
}
