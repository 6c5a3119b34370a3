/*
 * Fills a BaseActivity's three title-bar fields from the view tree when constructed and sets them
 * back to null on unbind, which may run only once.
 */
package com.jaltaren.jing.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.wallpaper.xiongmao.R;

/**
 * Binds the title bar that every BaseActivity layout includes.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // layout without the title bar fails here, at bind time.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_titleRight = Utils.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // The first unbind clears target, so a second call throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back = null;
        target.tv_title = null;
        target.tv_titleRight = null;
    }
}
