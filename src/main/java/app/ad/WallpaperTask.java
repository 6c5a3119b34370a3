/*
 * Applies a downloaded file to the device once WallpaperHelper.download succeeds; it runs on the
 * UI thread. run switches on the operation code, then on the media type. Home wallpaper uses a
 * copied file and the live-wallpaper picker for video and WallpaperManager for images. Lock screen
 * uses a window service for video and the lock flag for images. Ringtone goes through the media
 * store and RingtoneManager, floating wallpaper through FloatWindowService, and save goes to the
 * gallery. Any code or type that matches no branch does nothing, and every context comes from the
 * owning helper.
 */
package app.ad;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.jaltaren.jing.activity.TransparentSettingActivity;
import com.jaltaren.jing.service.FloatWindowService;
import com.jaltaren.jing.service.LockScreenWindowService;
import com.jaltaren.jing.service.VideoLiveWallpaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.wallpaper.core.util.ToastUtil;

public final class WallpaperTask implements Runnable{

    public final WallpaperHelper owner;
    public final String path;
    public final int operation;
    public final int mediaType;

    public WallpaperTask(WallpaperHelper owner,String path,int operation,int mediaType) {
        this.owner=owner;
        this.path=path;
        this.operation=operation;
        this.mediaType=mediaType;
    }

    @Override
    public final void run(){
        int type=this.mediaType;
        // An empty path shows a download-failed toast that asks the user to check storage
        // permission, and nothing else runs.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(owner.context,"下载失败，请检查存储权限是否打开");
            return;
        }
        Log.d("zyz", "operationType: "+operation);
        if (operation == WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER) {
            Log.i("Wallpaper", "run: SET_WALLPAPER");
            if (type == WallpaperHelper.KEY_TYPE_VIDEO) {
                new VideoLiveWallpaper();
                Context context = owner.context;
                try {
                    // A failure to clear the current wallpaper is only printed; the copy and the
                    // picker still go ahead.
                    context.clearWallpaper();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // copy the video to a fixed location read by the live wallpaper
                String target = Environment.getExternalStorageDirectory() + "/wallpaper.mp4";
                try {
                    // An old copy at the target is deleted and created again empty before the new
                    // bytes are written.
                    if (new File(target).exists()) {
                        new File(target).delete();
                        new File(target).createNewFile();
                    }
                    // If the downloaded file is missing, nothing is copied, yet the picker still
                    // opens on whatever the target holds.
                    if (new File(path).exists()) {
                        // try-with-resources closes both streams, even when a read or write
                        // throws.
                        try (InputStream in = new FileInputStream(path);
                             FileOutputStream out = new FileOutputStream(target)) {
                            // Copies in 1444-byte chunks; read returns -1 at the end of the
                            // stream, and only the bytes actually read are written, so a last
                            // chunk of 300 bytes writes 300.
                            byte[] buffer = new byte[1444];
                            while (true) {
                                int read = in.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed copy is printed and the picker stays shut, as the target is stale.
                    System.out.println("复制图片出错:" + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show(context, "设置壁纸失败！");
                    return;
                }
                // Opens the system live-wallpaper preview for VideoLiveWallpaper; the user still
                // confirms there, so no toast shows here.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(context, VideoLiveWallpaper.class));
                context.startActivity(intent);
            } else if (type == WallpaperHelper.KEY_TYPE_IMAGE) {
                // Images go straight to the home wallpaper through WallpaperManager, decoded whole
                // from the path.
                WallpaperManager manager = WallpaperManager.getInstance(owner.context);
                try {
                    // The toast tells whether setBitmap worked.
                    manager.setBitmap(BitmapFactory.decodeFile(path));
                    Log.i("Wallpaper", "image 设置完成");
                    ToastUtil.show(owner.context, "设置壁纸成功！");
                } catch (IOException e) {
                    Log.i("Wallpaper", "image err:" + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show(owner.context, "设置壁纸失败！");
                }
            }
        } else if (operation == WallpaperHelper.KEY_OPERATION_TYPE_SET_LOCK_SCREEN) {
            // Video lock screens go to LockScreenWindowService with the path; the success toast
            // follows startService at once, before the service has run.
            if (type == WallpaperHelper.KEY_TYPE_VIDEO) {
                Intent intent = new Intent(owner.context.getApplicationContext(), LockScreenWindowService.class);
                intent.putExtra("path", path);
                intent.setAction("action_full_screen_touch_disable");
                owner.context.startService(intent);
                ToastUtil.show(owner.context, "设置锁屏成功！");
            } else if (type == WallpaperHelper.KEY_TYPE_IMAGE) {
                WallpaperManager manager = WallpaperManager.getInstance(owner.context);
                try {
                    // The FLAG_LOCK overload of setBitmap exists from API 24. Below that nothing is
                    // set, and no success toast shows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The null crop hint uses the whole bitmap, true allows a system backup,
                        // and FLAG_LOCK sets only the lock screen.
                        manager.setBitmap(BitmapFactory.decodeFile(path), null, true, WallpaperManager.FLAG_LOCK);
                        ToastUtil.show(owner.context, "设置锁屏成功！");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show(owner.context, "设置锁屏失败！");
                }
            }
        } else if (operation == WallpaperHelper.KEY_OPERATION_TYPE_SET_RING_TONE) {
            Context context = owner.context;
            // The file name becomes the media row's title.
            String name = new File(path).getName();
            // Looks up the default ringtone, notification and alarm, and the results are
            // discarded.
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("title", name);
            // The MIME type is always audio/mp3, whatever the file's real format.
            values.put("mime_type", "audio/mp3");
            values.put("is_ringtone", Boolean.TRUE);
            values.put("is_notification", Boolean.TRUE);
            values.put("is_alarm", Boolean.TRUE);
            values.put("is_music", Boolean.TRUE);
            // Picks the audio content URI for the storage volume that holds this path.
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            // Looks for an existing media row whose _data column equals the path.
            Cursor cursor = context.getContentResolver()
                    .query(contentUri, null, "_data=?", new String[]{path}, null);
            Uri uri;
            // A found row is updated so that only is_ringtone stays true; a new row is inserted
            // with all four flags true. Either way uri ends up naming the row.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                // the file is already in the media store: update it instead of inserting
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                values.put("is_ringtone", Boolean.TRUE);
                values.put("is_notification", Boolean.FALSE);
                values.put("is_alarm", Boolean.FALSE);
                values.put("is_music", Boolean.FALSE);
                context.getContentResolver().update(contentUri, values, "_data=?", new String[]{path});
                // The id column text is parsed to a long and appended; an id of "42" gives the
                // content URI followed by /42.
                uri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
            } else {
                // insert returns the URI of the new row.
                uri = context.getContentResolver().insert(contentUri, values);
            }
            // The cursor is closed before the default ringtone changes, on both the update and the
            // insert path.
            cursor.close();
            // Only the phone ringtone default (type 1) is changed. Writing it needs the
            // write-settings permission, otherwise the platform throws and it fails.
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            } catch (SecurityException e) {
                ToastUtil.show(context, "设置铃声失败！");
                return;
            }
            ToastUtil.show(context, "设置铃声成功！");
        } else if (operation == WallpaperHelper.KEY_OPERATION_TYPE_SET_FLOAT_WALLPAPER) {
            // Floating wallpapers start FloatWindowService with the path and then open
            // TransparentSettingActivity. Only the image case also passes mediaType, which is 1,
            // to both.
            if (type == WallpaperHelper.KEY_TYPE_VIDEO) {
                Intent intent = new Intent(owner.context.getApplicationContext(), FloatWindowService.class);
                intent.putExtra("path", path);
                intent.setAction("action_full_screen_touch_disable");
                owner.context.startService(intent);
                owner.context.startActivity(new Intent(owner.context, TransparentSettingActivity.class));
            } else if (type == WallpaperHelper.KEY_TYPE_IMAGE) {
                Intent intent = new Intent(owner.context.getApplicationContext(), FloatWindowService.class);
                intent.putExtra("path", path);
                intent.putExtra("mediaType", type);
                intent.setAction("action_full_screen_touch_disable");
                owner.context.startService(intent);
                owner.context.startActivity(new Intent(owner.context, TransparentSettingActivity.class)
                        .putExtra("mediaType", type));
            }
        } else if (operation == WallpaperHelper.KEY_OPERATION_TYPE_DOWNLOAD) {
            // The success toast shows before any gallery work, and for any media type.
            ToastUtil.show(owner.context, "下载成功！");
            if (type == WallpaperHelper.KEY_TYPE_IMAGE) {
                Context context = owner.context;
                File file = new File(path);
                // Images are copied into the gallery as a new MediaStore entry, titled with the
                // file name and with no description; then a scan broadcast announces the file
                // itself.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } else if (type == WallpaperHelper.KEY_TYPE_VIDEO) {
                // Videos are only scanned by path, with no MIME type and no callback.
                MediaScannerConnection.scanFile(owner.context, new String[]{new File(path).getPath()}, null, null);
            }
        }
    }

}
