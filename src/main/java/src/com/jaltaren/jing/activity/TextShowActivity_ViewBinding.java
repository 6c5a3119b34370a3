/*
 * Binds TextShowActivity's single tv_content view after the base binding. unbind nulls that view
 * once, then runs the base cleanup; a second unbind throws.
 */
package com.jaltaren.jing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.jing.base.BaseActivity_ViewBinding;
import com.hhjz.adlib.R;

public class TextShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TextShowActivity target;

    @UiThread
    public TextShowActivity_ViewBinding(TextShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // The id comes from the same R class that TextShowActivity uses in its BindView
        // annotation.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        TextShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;

        super.unbind();
    }
}
