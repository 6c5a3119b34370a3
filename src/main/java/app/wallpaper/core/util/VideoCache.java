package app.wallpaper.core.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches the start of videos ahead of time into the app's cache folder. A video that fitted
 * whole is played from its copy.
 */
public class VideoCache {

    /**
     * cacheVideo's blocks are of this many bytes.
     */
    public static final int BLOCK = 100 * 1024;

    public final File dir;

    public VideoCache(Context context) {
        dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
    }

    public File file(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    /**
     * Fetches at most the given number of blocks of the video on a worker thread; only a whole
     * video is kept.
     */
    public void cacheVideo(String url, int blocks) {
        File file = file(url);
        if (file.exists()) return;
        ExecutorUtil.EXECUTOR.execute(() -> {
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long left = (long) blocks * BLOCK;
                for (int read; left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= read) {
                    out.write(buffer, 0, read);
                }
                if (in.read() < 0) part.renameTo(file);
            } catch (Exception e) {
                Log.e("VideoCache", url, e);
            } finally {
                part.delete();
            }
        });
    }

    /**
     * The cached copy of the video when there is one, else the URL itself.
     */
    public String playUrl(String url) {
        File file = file(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }
}
