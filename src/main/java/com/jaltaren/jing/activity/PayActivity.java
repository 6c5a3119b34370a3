/*
 * Pays for membership in three steps. A tap asks the server to create an order, and the order
 * string goes to Alipay on a background thread. The result is posted into data, whose observer
 * runs on the main thread while this activity is at least started.
 */
package com.jaltaren.jing.activity;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.OrderInofBean;

import api.ApiClient;
import app.net.PayResult;
import app.ui.listener.PayStateObserver;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ExecutorUtil;
import app.wallpaper.core.util.ToastUtil;
import common.data.ResultWrapper;

/**
 * Pays for membership: the server creates the order, Alipay pays it, and data carries the result.
 */
public class PayActivity extends BaseActivity {

    public static final String TAG = "PayActivity";

    /**
     * LiveData lets the background thread hand over its result with postValue. A result that
     * arrives while the screen is stopped waits and is delivered when the user returns.
     */
    public final MutableLiveData<ResultWrapper<PayResult>> data = new MutableLiveData<>();
    public TextView tv_status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("开通会员");
        tv_status = findViewById(R.id.tv_status);
        data.observe(this, new PayStateObserver(this));
        findViewById(R.id.btn_pay).setOnClickListener(v -> ApiClient.request(ApiProvider.getInstance().createOrder(null, 1), new RequestCallback() {
            @Override
            public void onSuccess(Object order) {
                String orderString = ((OrderInofBean.OrderInfoBean) order).getOrderString();
                // payV2 blocks until Alipay answers
                ExecutorUtil.EXECUTOR.execute(() ->
                        data.postValue(new ResultWrapper<>(new PayResult(new PayTask(PayActivity.this).payV2(orderString, true)))));
            }

            @Override
            public void onError(String code, String msg, String url) {
                // If order creation fails, only the server's message is shown and Alipay is never
                // called.
                ToastUtil.show(PayActivity.this, msg);
            }
        }, TAG));
    }

    public void showResult(PayResult result) {
        // isPaid decides the wording, and only the unpaid branch shows Alipay's memo text.
        tv_status.setText(result.isPaid() ? "支付成功" : "支付未完成：" + result.memo);
    }
}
