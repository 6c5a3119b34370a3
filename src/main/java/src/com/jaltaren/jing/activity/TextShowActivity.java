/*
 * Shows a text asset chosen by the type extra. A value of 0, or no extras at all, loads
 * secret_text.txt under one title; any other value loads user_service.txt under the other. The
 * whole file is read into one byte array, decoded as UTF-8 and put in tv_content; on an
 * IOException an error message is shown instead.
 */
package com.jaltaren.jing.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.jing.base.BaseActivity;
import com.hhjz.adlib.R;

import java.io.IOException;
import java.io.InputStream;

public class TextShowActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tv_content;

    public int contentType = 0;

    @Override
    public int getLayoutId() {
        return com.hh.wallpaper.xiongmao.R.layout.activity_text_show;
    }

    @Override
    public void initData() {
        initTitleBar();
        // Without extras, contentType keeps its default 0 and the first asset is used.
        if (getIntent().getExtras()!=null) contentType = getIntent().getExtras().getInt("type");
        setTitleText((contentType == 0) ? "隐私政策" : "用户协议");
        InputStream is;
        String content;
        try {
            is = getAssets().open((contentType == 0 ? "secret_text" : "user_service") + ".txt");
            // available() sizes the buffer for the whole asset, which is then filled by one read
            // call.
            int fileLength = is.available();
            byte[] bytes = new byte[fileLength];
            is.read(bytes);
            is.close();
            content = new String(bytes, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            content = "读取错误，请检查文件名";
        }
        tv_content.setText(content);
    }
}
