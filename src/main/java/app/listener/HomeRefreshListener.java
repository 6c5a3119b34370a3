/*
 * Reloads a home child fragment on pull-to-refresh, releasing all videos first when its sortType
 * is 0.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.jaltaren.jing.fragment.HomeChildFragment;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeChildFragment fragment;

    public HomeRefreshListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onRefresh() {
        // Videos are released only when sortType is 0, and always before the reload.
        if (fragment.sortType == 0) {
            Jzvd.releaseAllVideos();
        }
        fragment.reload();
    }
}
