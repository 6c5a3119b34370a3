/*
 * Extends the Jy VIP page with a consent step. After the parent's setup it replaces the package
 * click listener and rebinds the WeChat, Alipay and pay rows to listeners that call back into this
 * class. The agree icon's selected state is the consent flag, and clickPay calls the parent's pay
 * only while it is set. members is the same list object as vipPackages, so it fills as the
 * packages load.
 */
package com.jaltaren.jing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.bean.VipPackageInfo;

import java.util.List;

import app.ui.listener.AliPayClickListener;
import app.ui.listener.BecomeVipAgreeClickListener;
import app.ui.listener.PayClickListener;
import app.ui.listener.VipPackageClickListener;
import app.ui.listener.WxChooseClickListener;
import app.wallpaper.core.util.ToastUtil;

/**
 * The VIP page that asks the user to agree to the membership terms before paying.
 */
public class BecomeVipActivityDq extends BecomeVipActivityJy {

    public static final String TAG = "BecomeVipActivityDq";

    public ImageView agreeIcon;
    public Button openButton;
    /**
     * The packages, in the order of the list's rows.
     */
    public List<VipPackageInfo> members;
    public VipPackageInfo selectedMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip_dq;
    }

    @Override
    public void initData() {
        // Must run first: the parent finds tv_price, builds the adapter and starts the package
        // request that the lines below rely on.
        super.initData();
        members = vipPackages;
        agreeIcon = findViewById(R.id.iv_agree);
        openButton = findViewById(R.id.btn_pay);
        adapter.onItemClickListener = new VipPackageClickListener(this);
        findViewById(R.id.ll_alipay).setOnClickListener(new AliPayClickListener(this));
        findViewById(R.id.ll_wxpay).setOnClickListener(new WxChooseClickListener(this));
        findViewById(R.id.ll_agree).setOnClickListener(new BecomeVipAgreeClickListener(this));
        openButton.setOnClickListener(new PayClickListener(this));
    }

    public void clickAgree(View icon) {
        icon.setSelected(!icon.isSelected());
    }

    public void clickPay(View button) {
        if (agreeIcon.isSelected()) pay();
        else ToastUtil.show(this, "请先阅读并同意《会员服务协议》");
    }

    public void updatePriceText(VipPackageInfo member) {
        tv_price.setText("¥" + member.price);
    }
}
