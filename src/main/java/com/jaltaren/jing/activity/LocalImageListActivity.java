/*
 * Lists the picture files in the app's external files directory as a grid. initData scans that
 * directory on ExecutorUtil's background executor and turns each matching file into a
 * MediaDetailsInfo in imageList. Only after the whole scan does it hand control back to the UI
 * thread through LocalImageListLoader.
 */
package com.jaltaren.jing.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.adapter.LocalImageListAdapter;
import com.jaltaren.jing.base.BaseActivity;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import java.io.File;
import java.util.ArrayList;

import app.ui.listener.LocalImageListLoader;
import app.wallpaper.core.util.ExecutorUtil;

/**
 * The images the app downloaded (DownloadTask keeps them in its external files), in a grid; a tap
 * opens them.
 */
public class LocalImageListActivity extends BaseActivity {

    /**
     * Filled only by the background scan, which finishes before LocalImageListLoader is posted, so
     * code run by that loader sees the complete list.
     */
    public final ArrayList<MediaDetailsInfo> imageList = new ArrayList<>();
    public LocalImageListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_image_list;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText("本地壁纸");
        recyclerView = findViewById(R.id.recycler_view);
        ExecutorUtil.EXECUTOR.execute(() -> {
            File[] files = getExternalFilesDir(null).listFiles();
            if (files != null) {
                for (File file : files) {
                    // The pattern must match the whole name and is case-sensitive: "a.jpg" and
                    // "a.jpeg" pass, while "A.JPG" and "a.gif" are skipped.
                    if (!file.getName().matches(".*\\.(png|jpe?g|webp)")) continue;
                    MediaDetailsInfo image = new MediaDetailsInfo();
                    image.id = file.getName();
                    image.title = file.getName();
                    // The absolute path goes into image, and the file name serves as both id and
                    // title.
                    image.image = file.getAbsolutePath();
                    imageList.add(image);
                }
            }
            runOnUiThread(new LocalImageListLoader(this));
        });
    }
}
