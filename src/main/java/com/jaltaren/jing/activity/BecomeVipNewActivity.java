/*
 * A VIP page that loops an intro video from the base URL's file/vip.mp4 and runs recent purchases
 * across a barrage view. Two fields drive the order: payType holds the selected package's id,
 * which updatePrice sets, and payChannel picks WeChat (0) or Alipay (any other value). refreshView
 * keeps the Alipay mark and the price in step with these fields; it runs at start and after each
 * pay tap. Package and barrage replies come in through VipPackageCallback and BarrageCallback,
 * orders go through CreateOrderCallback, and handler reloads the user through
 * BecomeVipLoginCallback.
 */
package com.jaltaren.jing.activity;

import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.VipPackageAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.VipPackageInfo;
import com.jaltaren.jing.widget.MyBarrageView;

import java.util.ArrayList;

import api.ApiClient;
import app.net.PayResult;
import app.ui.listener.BarrageCallback;
import app.ui.listener.BecomeVipLoginCallback;
import app.ui.listener.CreateOrderCallback;
import app.ui.listener.VideoLoopListener;
import app.ui.listener.VipNewPackageClickListener;
import app.ui.listener.VipPackageCallback;
import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.util.AdConfig;

/**
 * The VIP page with an intro video and the latest purchases running across it.
 */
public class BecomeVipNewActivity extends BaseActivity {

    public static final String TAG = "BecomeVipNewActivity";

    /**
     * The VIP type: the id of the selected package.
     */
    public int payType;
    /**
     * 0 pays with WeChat, any other with Alipay.
     */
    public int payChannel = 1;
    public final ArrayList<VipPackageInfo> packageList = new ArrayList<>();
    public VipPackageAdapter adapter;
    public MyBarrageView myBarrageView;
    public VideoView videoView;
    public TextView tv_price;
    public ImageView aliPayChecked;

    /**
     * Takes Alipay's answer: paid reloads the user.
     */
    public final Handler handler = PayResult.handler(this, () -> ApiClient.getUserInfo(AdConfig.getAuthorization(this), new BecomeVipLoginCallback(this)));

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip_new;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("开通会员");
        tv_price = findViewById(R.id.tv_price);
        aliPayChecked = findViewById(R.id.iv_alipay_checked);
        myBarrageView = findViewById(R.id.barrage_view);
        videoView = findViewById(R.id.video_view);
        videoView.setOnCompletionListener(new VideoLoopListener(this));
        // The path is appended as it is, so the base URL has to end with a slash for this to form
        // a valid address.
        videoView.setVideoURI(Uri.parse(ApiHolder.instance.baseUrl() + "file/vip.mp4"));
        videoView.start();
        adapter = new VipPackageAdapter();
        adapter.onItemClickListener = new VipNewPackageClickListener(this);
        RecyclerView list = findViewById(R.id.rv_package);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.ll_wxpay).setOnClickListener(v -> {
            payChannel = 0;
            refreshView();
        });
        findViewById(R.id.ll_alipay).setOnClickListener(v -> {
            payChannel = 1;
            refreshView();
        });
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            // Nothing is sent until packages have loaded. payType is the id that the last
            // updatePrice call took from the selected package, and it is sent as text.
            if (!packageList.isEmpty()) ApiClient.request(ApiProvider.getInstance().createOrder(String.valueOf(payType), payChannel), new CreateOrderCallback(this), TAG);
        });
        refreshView();
        ApiClient.request(ApiProvider.getInstance().getVipPackages(), new VipPackageCallback(this), TAG);
        ApiClient.request(ApiProvider.getInstance().getBarrage(), new BarrageCallback(this), TAG);
    }

    /**
     * Shows the selected package's price; its id becomes the VIP type.
     */
    public void updatePrice() {
        // This needs a loaded list that holds adapter.selectedPosition; refreshView checks for an
        // empty list before calling it.
        VipPackageInfo selected = packageList.get(adapter.selectedPosition);
        payType = selected.id;
        tv_price.setText("¥" + selected.price);
    }

    /**
     * Shows the pay choice and the price.
     */
    public void refreshView() {
        aliPayChecked.setSelected(payChannel != 0);
        // On the first call from initData the list is still empty, so only the mark is set and the
        // price waits for a later call.
        if (!packageList.isEmpty()) updatePrice();
    }
}
