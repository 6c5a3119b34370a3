/*
 * Shows a titled about page with the installed version name, prefixed by "V", in tv_version.
 */
package com.jaltaren.jing.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("关于我们");
        // If the package manager cannot find the app's own package, the stack trace is printed and
        // the version text stays as the layout set it.
        try {
            TextView version = findViewById(R.id.tv_version);
            version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
