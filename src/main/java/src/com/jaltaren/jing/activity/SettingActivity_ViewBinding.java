/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each view by id,
 * assigns the five view fields on the target, and attaches a click listener forwarding to
 * clickMenu on seven clickable views, keeping those views in fields. unbind reverses this: it
 * clears the target's fields, removes each listener and drops the stored views, then lets the base
 * binding clean up. The constructor runs on the UI thread once the layout exists, and unbind may
 * run at most once afterwards.
 */
package com.jaltaren.jing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.jing.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.xiongmao.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    public SettingActivity target;

    /**
     * Held only so unbind can remove its click listener; the same holds for each view field below.
     */
    public View contactView;

    public View loginOutView;

    public View aboutUsView;

    public View secretView;

    public View userServiceView;

    public View switchView;

    public View unregisterView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The base binding handles whatever the base activity declares; this constructor then
        // binds only this screen's views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type, so a layout mismatch fails as soon as the screen binds.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        // tv_contact is both a field and a click target, so the failure message names both.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'clickMenu'");
        Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        contactView = view;
        // ButterKnife's debouncing listener drops a click that follows another before the main
        // thread gets back to its queue; clickMenu adds its own 1.5 s gate on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tv_loginOut' and method 'clickMenu'");
        target.tv_loginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tv_loginOut'", TextView.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'clickMenu'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_secret, "method 'clickMenu'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userService, "method 'clickMenu'");
        userServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_switch, "method 'clickMenu'");
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unregister, "method 'clickMenu'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of passing silently, since the target and stored views
        // are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as cleared from this point on.
        this.target = null;

        target.img_head = null;
        target.tv_nickName = null;
        target.tv_id = null;
        target.img_switch = null;
        target.tv_loginOut = null;

        // Removing the listeners matters because each anonymous listener holds the activity, and
        // the views would otherwise keep it reachable.
        contactView.setOnClickListener(null);
        contactView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        userServiceView.setOnClickListener(null);
        userServiceView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;

        // The base cleanup runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
