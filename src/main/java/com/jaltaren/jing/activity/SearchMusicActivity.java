/*
 * Searches ringtones one page at a time. The search button asks for page 1, and reaching the end
 * of the list asks for page + 1. The callback records the page that arrived and fills the adapter.
 * Set-ring requests from rows arrive over EventBus, but only between onStart and onStop.
 */
package com.jaltaren.jing.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.MusicAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.EB_SetRing;
import com.jaltaren.jing.bean.MusicListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.ui.listener.MusicItemClickListener;
import app.ui.listener.MusicItemChildClickListener;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.ToastUtil;

/**
 * Finds ringtones by a word in their title, a page at a time.
 */
public class SearchMusicActivity extends BaseActivity {

    public MusicAdapter adapter;
    public EditText et_search;
    /**
     * Holds the last page that loaded, and it moves only on success. For example, if loading page
     * 3 fails, it stays 2 and the next load-more asks for 3 again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_music;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("搜索铃声");
        et_search = findViewById(R.id.et_search);
        adapter = new MusicAdapter();
        adapter.onItemClickListener = new MusicItemClickListener(this);
        adapter.onItemChildClickListener = new MusicItemChildClickListener(this);
        adapter.onLoadMoreListener = () -> load(page + 1);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> load(1));
    }

    /**
     * Loads a page of what the search field names; the first page replaces the rows.
     */
    public void load(int page) {
        // The search field is read and trimmed on every call, whether the request is for page 1 or
        // a later page.
        ApiClient.getMusicList(page, et_search.getText().toString().trim(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MusicListBean rings = (MusicListBean) data;
                // The page parameter shadows the field, hence the qualified name.
                SearchMusicActivity.this.page = page;
                if (page == 1) adapter.setNewData(rings.getMusicList());
                else adapter.addData(rings.getMusicList());
                // finishLoad runs on both success and error, so the adapter leaves its loading
                // state either way.
                adapter.finishLoad();
                // Load-more stays on until the server marks the last page.
                adapter.setLoadMoreEnabled(!rings.isLastPage());
            }

            @Override
            public void onError(String code, String msg, String url) {
                adapter.finishLoad();
                ToastUtil.show(SearchMusicActivity.this, msg);
            }
        });
    }

    /**
     * Sets the ringtone a row asked for, while this screen is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRing(EB_SetRing event) {
        new WallpaperHelper(this).showAd(event.id, event.audioUrl, WallpaperHelper.KEY_OPERATION_TYPE_SET_RING_TONE, 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired, since
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // Resets the adapter's player so that any preview stops when the screen is left.
        adapter.player.reset();
        super.onStop();
    }
}
