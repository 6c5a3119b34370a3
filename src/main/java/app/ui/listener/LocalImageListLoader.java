/*
 * Sets up the local image grid: a LocalImageListAdapter over the activity's imageList, shown in
 * three columns, with taps opening ImageDetailsActivity. It touches views, so it belongs on the UI
 * thread.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltaren.jing.activity.ImageDetailsActivity;
import com.jaltaren.jing.activity.LocalImageListActivity;
import com.jaltaren.jing.adapter.LocalImageListAdapter;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageListLoader  implements Runnable{
    public final LocalImageListActivity activity;

    public LocalImageListLoader(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on the activity's field; each run replaces any earlier adapter.
        activity.adapter = new LocalImageListAdapter(activity.imageList);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        // Passes the whole imageList under the key "videos" and the tapped index under "position";
        // the details screen must read the same keys.
        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("videos", activity.imageList)
                        .putExtra("position", position));
            }
        };
    }
}
