/*
 * Shows a paged list of the user's collected ringtones. onCreateView builds a MusicAdapter and
 * list, then loadData asks ApiClient.getCollectList for the current page and MyCollectRingCallback
 * handles the answer. The page field is shared by three paths: pull-to-refresh sets it back to 1,
 * load-more advances it by one, and a failed request steps it back through retryPage. Row buttons
 * toggle the like, download through WallpaperHelper, or post an EB_SetRing event. onSetRing turns
 * that event into a set-ringtone request, but only while the fragment is registered between
 * onStart and onStop.
 */
package com.jaltaren.jing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.MusicAdapter;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.EB_SetRing;
import com.jaltaren.jing.bean.MusicBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiClient;
import app.ad.WallpaperHelper;
import app.listener.MyCollectRingCallback;
import app.listener.MyCollectRingLikeCallback;

/**
 * The ringtones the user collected, a page at a time. A row plays when tapped; its buttons
 * collect or un-collect, download, or set it as the ringtone.
 */
public class MyCollectRingFragment extends Fragment {

    /**
     * The lowest page number; retryPage never steps below it.
     */
    public static final int FIRST_PAGE = 1;

    public SwipeRefreshLayout swipeRefreshLayout;
    public MusicAdapter adapter;
    public boolean lastPage;
    public int page = 1;

    /**
     * Layout that onCreateView inflates; a subclass may override it, as RingChildFragment does
     * with its own layout holding a search field.
     */
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        adapter = new MusicAdapter();
        adapter.onItemClickListener = (a, v, position) -> adapter.selectItem(position);
        adapter.onItemChildClickListener = this::onItemChildClick;
        // The page is advanced before the load; if that request fails, the onError in loadData
        // steps it back.
        adapter.onLoadMoreListener = () -> {
            page++;
            loadData();
        };
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            // Empties the list so that page 1 starts from no rows.
            adapter.setNewData(null);
            loadData();
        });
        page = 1;
        loadData();
        return view;
    }

    public void loadData() {
        ApiClient.getCollectList(2, page, new MyCollectRingCallback(this) {
            @Override
            public void onError(String code, String message, String url) {
                // Undoes the load-more advance, so the next load-more asks for this page again: a
                // failed page 3 leaves page at 2, and the next ++ gives 3.
                page = retryPage(page);
                super.onError(code, message, url);
            }
        });
    }

    /**
     * The page to ask for after page failed to load: the same one again, as load-more has
     * advanced to it.
     */
    public static int retryPage(int page) {
        // Page 3 gives 2, and page 1 stays 1, so a failed first load or refresh never drives page
        // to 0.
        return page > FIRST_PAGE ? page - 1 : page;
    }

    public boolean onItemChildClick(BaseQuickAdapter a, View view, int position) {
        // position indexes adapter.data, so that row must still be there when the click arrives.
        MusicBean ring = adapter.data.get(position);
        if (view.getId() == R.id.ll_collection) {
            // Asks for the opposite of the row's current like state, with the same type 2 that
            // loadData passes to getCollectList.
            ApiClient.updateLike(ring.id, !ring.like, 2, new MyCollectRingLikeCallback(this, position));
        } else if (view.getId() == com.hhjz.adlib.R.id.ll_download) {
            new WallpaperHelper(getActivity()).showAd(ring.id, ring.audioUrl, WallpaperHelper.KEY_OPERATION_TYPE_DOWNLOAD, 2);
        } else {
            // Any other child view sets the ringtone through the event bus; every subscriber
            // registered at that moment receives the event, not only this fragment.
            EventBus.getDefault().post(new EB_SetRing(ring.id, ring.audioUrl));
        }
        return false;
    }

    /**
     * Sets the ringtone a row asked for, while this list is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRing(EB_SetRing event) {
        new WallpaperHelper(getActivity()).showAd(event.id, event.audioUrl, WallpaperHelper.KEY_OPERATION_TYPE_SET_RING_TONE, 2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so set-ring events posted while this
        // screen is stopped are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Stops whatever preview the adapter's player was playing once the screen leaves view.
        adapter.player.reset();
        super.onStop();
    }
}
