package com.jaltaren.jing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.fragment.CategoryFragment;
import com.jaltaren.jing.fragment.HomeFragment;
import com.jaltaren.jing.fragment.MineFragment;
import com.jaltaren.jing.fragment.RingChildFragment;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.callback.ActivityStartCallback;
import app.callback.AlipayAuthRunnable;
import app.callback.TextPrintCallback;
import app.callback.UploadResultCallback;
import app.callback.UserInfoCallback;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.ApiRequest;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ExecutorUtil;

/**
 * The main screen: home, the video and the image categories, ringtones and the mine page behind
 * the bottom tabs. On open it shows the server's notice and fetches the user. Opened with an
 * "authInfo" extra it runs Alipay authorization with it and uploads the result; with a "text"
 * extra it submits that text.
 */
public class MainActivity extends AppCompatActivity {

    public static final int[] TABS = {R.id.tab_home, R.id.tab_video, R.id.tab_image, R.id.tab_ring, R.id.tab_mine};

    /**
     * what 1: Alipay's auth result (a Map), uploaded to the server.
     */
    @SuppressWarnings("unchecked")
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            ApiClient.request(new ApiRequest("user/alipayAuth", new HashMap<>((Map<String, Object>) msg.obj),
                    ApiProvider.instance.authorization(), String.class), new UploadResultCallback(this), ApiClient.TAG);
        }
        return true;
    });
    public final Fragment[] fragments = {new HomeFragment(), withArgument(new CategoryFragment(), "type", 0),
            withArgument(new CategoryFragment(), "type", 1), new RingChildFragment(), new MineFragment()};

    /**
     * The fragment with the one int argument it reads.
     */
    public static <T extends Fragment> T withArgument(T fragment, String key, int value) {
        Bundle arguments = new Bundle();
        arguments.putInt(key, value);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the tabs' fragments are made anew, not restored
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            int tab = i;
            findViewById(TABS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
        ApiClient.request(new ApiRequest("app/notice", ApiClient.body(), null, String.class), new ActivityStartCallback(this), ApiClient.TAG);
        ApiClient.getUserInfo(AdConfig.getAuthorization(this), new UserInfoCallback(this));
        String authInfo = getIntent().getStringExtra("authInfo");
        if (authInfo != null) ExecutorUtil.EXECUTOR.execute(new AlipayAuthRunnable(this, authInfo));
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            ApiClient.request(new ApiRequest("event/report", ApiClient.body("event", "text", "text", text),
                    ApiProvider.instance.authorization(), String.class), new TextPrintCallback(this), ApiClient.TAG);
        }
    }

    /**
     * Shows the tab's fragment (added the first time) and hides the others.
     */
    public void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == tab);
            if (i != tab) {
                if (fragments[i].isAdded()) transaction.hide(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
            } else {
                transaction.add(R.id.fl_content, fragments[i]);
            }
        }
        transaction.commitNow();
    }
}
