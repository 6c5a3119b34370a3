/*
 * Sets up the title bar with the contact title; everything else on the page comes from its layout.
 */
package com.jaltaren.jing.activity;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

/**
 * Shows the contact number (its layout reads R.string.contact_number).
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("联系我们");
    }
}
