/*
 * Receives WeChat's callbacks. onCreate hands its intent to a WeChat API object built with the
 * app's id, so that onReq or onResp gets called, and then finishes so that no screen stays open.
 * Only a SendAuth response with ERR_OK is posted on the default EventBus. Requests, failed
 * responses and other response types are dropped.
 */
package com.hh.wallpaper.xiongmao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hh.wallpaper.xiongmao.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat answers (it calls <package>.wxapi.WXEntryActivity): a granted sign-in goes to the
 * sign-in screen on the event bus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) EventBus.getDefault().post(resp);
    }
}
