/*
 * Item click listener for the SearchMusicActivity list. It passes the tapped position to the
 * adapter's selectItem.
 */
package app.ui.listener;

import android.view.View;

import com.jaltaren.jing.activity.SearchMusicActivity;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public final class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchMusicActivity activity;

    public MusicItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.adapter.selectItem(position);
    }
}
