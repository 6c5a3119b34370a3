/*
 * Lists the VIP packages in a vertical RecyclerView. initData wires the adapter to
 * VipPackageClickListener2 and requests the package list. On success the reply replaces the
 * adapter's data. On error the server's message is shown in a toast.
 */
package com.jaltaren.jing.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.VipPackageAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.VipPackageInfo;

import java.util.ArrayList;
import java.util.Arrays;

import api.ApiClient;
import app.ui.listener.VipPackageClickListener2;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.JsonUtil;
import app.wallpaper.core.util.ToastUtil;

/**
 * The VIP packages, one of which the user picks.
 */
public class BecomeVipActivity extends BaseActivity {

    public VipPackageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("会员套餐");
        adapter = new VipPackageAdapter();
        adapter.onItemClickListener = new VipPackageClickListener2(this);
        RecyclerView list = findViewById(R.id.rv_package);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ApiClient.request(ApiProvider.getInstance().getVipPackages(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The data arrives as a JSONArray, the type getVipPackages asks for, so toString
                // gives JSON text that Gson reads into VipPackageInfo[]. Arrays.asList is
                // fixed-size, so it is copied into an ArrayList before reaching the adapter.
                adapter.setNewData(new ArrayList<>(Arrays.asList(JsonUtil.fromJson(data.toString(), VipPackageInfo[].class))));
            }

            @Override
            public void onError(String code, String msg, String url) {
                ToastUtil.show(BecomeVipActivity.this, msg);
            }
        }, null);
    }
}
