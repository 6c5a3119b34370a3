/*
 * Runnable posted by WallpaperHelper when a download errors; it shows a download-failed toast on
 * the helper's context.
 */
package app.ad;

import app.wallpaper.core.util.ToastUtil;

public final class DownloadFailTask implements Runnable{

    public final WallpaperHelper owner;

    public DownloadFailTask(WallpaperHelper owner) {
        this.owner=owner;
    }

    @Override
    public final void run(){
        ToastUtil.show(owner.context,"下载失败！");
    }
}
