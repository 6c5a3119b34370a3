/*
 * Loads the next page of a RingChildFragment when its adapter asks for more, unless a load is
 * already running.
 */
package app.listener;

import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.fragment.RingChildFragment;

public final class RingChildLoadMoreListener implements BaseQuickAdapter.OnLoadMoreListener {
    public final RingChildFragment fragment;

    public RingChildLoadMoreListener(RingChildFragment ringChildFragment) {
        this.fragment = ringChildFragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.loading) {
            // The page is raised before loadData, so loadData must read fragment.page to fetch the
            // new page. The loading check keeps repeated triggers from skipping pages.
            fragment.page++;
            fragment.loadData();
        }
    }
}
