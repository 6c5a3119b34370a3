/*
 * The VIP page. initData reads the "from" extra into fromCode, marks Alipay as chosen, sets up the
 * package list and the pay rows, then requests the packages through VipPackageListCallback. pay()
 * takes the package at the adapter's selectedPosition and creates an order with the current
 * payType for PayOrderCallback. payHandler reloads the user through VipUserInfoCallback. The
 * Alipay mark is the only pay-choice view: selected means Alipay and cleared means WeChat.
 */
package com.jaltaren.jing.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.VipPackageAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.VipPackageInfo;

import java.util.ArrayList;

import api.ApiClient;
import app.net.PayResult;
import app.ui.listener.PayOrderCallback;
import app.ui.listener.VipPackageItemClickListener;
import app.ui.listener.VipPackageListCallback;
import app.ui.listener.VipUserInfoCallback;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.util.AdConfig;

/**
 * The VIP page that the app opens: pick a package and WeChat or Alipay, then pay. A paid order
 * reloads the user, who is then a member.
 */
public class BecomeVipActivityJy extends BaseActivity {

    public static final String TAG = "BecomeVipActivityJy";

    /**
     * 0 pays with WeChat, any other with Alipay.
     */
    public int payType = 1;
    public int fromCode;
    public final ArrayList<VipPackageInfo> vipPackages = new ArrayList<>();
    public VipPackageAdapter adapter;
    public TextView tv_price;
    /**
     * Selected while Alipay is the choice.
     */
    public ImageView aliPayChecked;

    /**
     * Takes Alipay's answer: paid reloads the user.
     */
    public final Handler payHandler = PayResult.handler(this, () -> ApiClient.getUserInfo(AdConfig.getAuthorization(this), new VipUserInfoCallback(this)));

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip_jy;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("开通会员");
        fromCode = getIntent().getIntExtra("from", 0);
        tv_price = findViewById(R.id.tv_price);
        aliPayChecked = findViewById(R.id.iv_alipay_checked);
        // It starts selected because payType starts at 1, so the mark and the field agree before
        // any tap.
        aliPayChecked.setSelected(true);
        adapter = new VipPackageAdapter();
        adapter.onItemClickListener = new VipPackageItemClickListener(this);
        RecyclerView list = findViewById(R.id.rv_package);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.ll_wxpay).setOnClickListener(v -> clickChooseWxPay(aliPayChecked));
        findViewById(R.id.ll_alipay).setOnClickListener(v -> clickChooseAliPay(aliPayChecked));
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
        ApiClient.request(ApiProvider.getInstance().getVipPackages(), new VipPackageListCallback(this), TAG);
    }

    /**
     * Static. It reads the price at the adapter's selected index, so vipPackages must already hold
     * that index; on an empty list ArrayList.get throws.
     */
    public static void updatePrice(BecomeVipActivityJy activity) {
        activity.tv_price.setText("¥" + activity.vipPackages.get(activity.adapter.selectedPosition).price);
    }

    /**
     * checked is the Alipay mark.
     */
    public void clickChooseAliPay(View checked) {
        payType = 1;
        checked.setSelected(true);
    }

    public void clickChooseWxPay(View checked) {
        payType = 0;
        checked.setSelected(false);
    }

    /**
     * Creates the order for the selected package, which PayOrderCallback pays.
     */
    public void pay() {
        // While no packages are loaded a tap does nothing, and this also keeps get from being
        // called on an empty list.
        if (vipPackages.isEmpty()) return;
        // The package id is sent as text. A payType of 0 asks for WeChat and any other value asks
        // for Alipay; for example, the default 1 gives Alipay.
        String packageId = String.valueOf(vipPackages.get(adapter.selectedPosition).id);
        ApiClient.request(ApiProvider.getInstance().createOrder(packageId, payType), new PayOrderCallback(this), TAG);
    }
}
