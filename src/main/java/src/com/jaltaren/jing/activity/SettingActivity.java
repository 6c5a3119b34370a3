/*
 * Shows the user's profile and a settings menu. initData fills the avatar, nickname and id from
 * the SDK's UserInfo, hides logout for visitors or when there is no user, and reads the push flag
 * from shared preferences. clickMenu handles every menu click: it opens pages, shows confirmation
 * dialogs whose callbacks do the unregister or logout work, flips and saves the push flag, or
 * copies a contact number to the clipboard. The push flag lives both in pushEnabled and in the
 * pushStatus preference; initData loads it and the switch case writes it back, which keeps the two
 * equal.
 */
package com.jaltaren.jing.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.jing.base.BaseActivity;
import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.wallpaper.core.dialog.ConfirmDialog;
import app.ui.listener.LogoutCallback;
import app.ui.listener.SettingCallback;
import app.wallpaper.core.util.JsonUtil;
import app.wallpaper.core.util.ToastUtil;

public class SettingActivity extends BaseActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * In-memory copy of the pushStatus preference; the switch image's selected state mirrors it.
     */
    public boolean pushEnabled = false;

    /**
     * Time in ms of the last accepted click. Ignored clicks don't move it, so with clicks at 1000
     * and 2200 ms the second is dropped (1200 < 1500), while a third at 2600 ms is accepted (1600
     * ≥ 1500).
     */
    public long lastClickTime = 0L;

    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.img_switch)
    public ImageView img_switch;
    @BindView(R.id.tv_loginOut)
    public TextView tv_loginOut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        setTitleText("个人主页");
        UserInfo userInfo = HHADSDK.getUserInfo(this);
        //用户信息相关设置
        if (userInfo != null) {
            JsonUtil.loadImage(this, userInfo.getIconPath(), img_head);
            if (!TextUtils.isEmpty(userInfo.getNikeName()))
                tv_nickName.setText(userInfo.getNikeName());
            if (!TextUtils.isEmpty(userInfo.getUuid()))
                tv_id.setText(userInfo.getUuid());
            // Logout is offered only to a non-visitor user; a null UserInfo hides it too, in the
            // else branch.
            tv_loginOut.setVisibility(userInfo.isVisitor() ? View.GONE : View.VISIBLE);
        } else tv_loginOut.setVisibility(View.GONE);

        // The file name and key here must match the ones written in the rl_switch case, or the
        // saved choice won't be read back.
        SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // A missing key reads as true, so push starts enabled until the user turns it off.
        pushEnabled = sharedPreferences.getBoolean("pushStatus", true);
        img_switch.setSelected(pushEnabled);
    }

    @OnClick({R.id.rl_secret, R.id.rl_aboutUs, R.id.rl_userService, R.id.rl_unregister, R.id.rl_switch, R.id.tv_loginOut, R.id.tv_contact})
    public void clickMenu(View v) {
        // ignore clicks that come within 1.5 s of the previous one
        if (System.currentTimeMillis() - lastClickTime < 1500) return;
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.rl_secret:
                WebViewActivity.start(this, 1);
                break;
            case R.id.rl_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_userService:
                WebViewActivity.start(this, 0);
                break;
            case R.id.rl_unregister:
                // The dialog only asks; the unregister work is left to SettingCallback, which is
                // given this activity.
                new ConfirmDialog(this, "确定注销账号？", new SettingCallback(this));
                break;
            case R.id.rl_switch:
                // The flag is flipped, shown and persisted in that order, so the image and the
                // stored value match the field after each toggle.
                pushEnabled = !pushEnabled;
                img_switch.setSelected(pushEnabled);
                SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("pushStatus", pushEnabled);
                // commit writes synchronously, so the new value is stored before the next read in
                // initData.
                editor.commit();
                break;
            case R.id.tv_loginOut:
                // As with unregister, the dialog only confirms and LogoutCallback does the logout.
                new ConfirmDialog(this, "确定退出登录吗？", new LogoutCallback(this));
                break;
            case R.id.tv_contact:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text comes from the contact_number string resource, so changing the
                // number needs no code change.
                ClipData mClipData = ClipData.newPlainText("Label", getResources().getString(R.string.contact_number));
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(this, "已将QQ群号复制到粘贴板");
                break;
        }
    }
}
