package com.jaltaren.jing.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds its views through ButterKnife, then calls initData. Every
 * layout includes layout_title_bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public TextView tv_back;
    public TextView tv_title;
    public TextView tv_titleRight;

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * The back view leaves the screen as the back key does.
     */
    public void initTitleBar() {
        tv_back.setOnClickListener(v -> onBackPressed());
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
