/*
 * Binds SuggestionActivity's input box, counter text and commit button by id. It attaches no click
 * listeners, since the activity adds its own in onCreate. unbind clears those three fields once
 * and then calls the base cleanup.
 */
package com.jaltaren.jing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.jing.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.xiongmao.R;

public class SuggestionActivity_ViewBinding extends BaseActivity_ViewBinding{
    public SuggestionActivity target;

    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, naming the field
        // in the message.
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_text_num, "field 'tv_num'", TextView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_suggestion_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    public void unbind() {
        SuggestionActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.tv_num = null;
        target.btn_commit = null;

        super.unbind();
    }
}
