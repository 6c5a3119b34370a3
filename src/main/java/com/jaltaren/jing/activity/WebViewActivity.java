/*
 * Shows either a bundled text file or a given URL in a WebView, choosing the title and the source
 * from the "type" extra.
 */
package com.jaltaren.jing.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

/**
 * Web page screen. Type 0 shows the user agreement, 1 the privacy policy (both bundled), 2 the
 * "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * start sets only the type, so showing a URL with type 2 needs an intent built by hand that
     * also carries "url".
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        initTitleBar();
        int type = getIntent().getIntExtra("type", 0);
        setTitleText(type == 0 ? "用户协议" : type == 1 ? "隐私政策" : "详情");
        WebView webView = findViewById(R.id.web_view);
        // Every type other than 0 and 2 takes the second asset, so 1 loads secret_text.txt; only
        // type 2 reads "url".
        webView.loadUrl(type == 2 ? getIntent().getStringExtra("url")
                : "file:///android_asset/" + (type == 0 ? "user_service" : "secret_text") + ".txt");
    }
}
