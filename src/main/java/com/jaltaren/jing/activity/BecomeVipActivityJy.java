package com.jaltaren.jing.activity;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

/**
 * The VIP page that the app opens.
 */
public class BecomeVipActivityJy extends BaseActivity {

    public int fromCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip_jy;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("开通会员");
        fromCode = getIntent().getIntExtra("from", 0);
    }
}
