/*
 * Feedback screen. initData sets up the title bar and its title. onCreate attaches a submit
 * listener to the commit button and a character-limit watcher to the text box, both given this
 * activity. onCreate uses the bound views right after super.onCreate, so binding must already have
 * happened by then.
 */
package com.jaltaren.jing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaltaren.jing.base.BaseActivity;
import com.hh.wallpaper.xiongmao.R;

import app.ui.listener.CharLimitTextWatcher;
import app.ui.listener.SuggestionSubmitListener;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.tv_suggestion_text_num)
    public TextView tv_num;
    @BindView(R.id.btn_suggestion_commit)
    public Button btn_commit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("意见建议");
        String rightText = "";
        if (!TextUtils.isEmpty(rightText)) {
            tv_titleRight.setText(rightText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached here rather than through annotations, which is why the binding
        // class wires no clicks.
        btn_commit.setOnClickListener(new SuggestionSubmitListener(this));
        et_content.addTextChangedListener(new CharLimitTextWatcher(this));
    }
}
