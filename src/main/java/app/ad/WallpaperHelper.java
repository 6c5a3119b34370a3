/*
 * Decides how a user gets a wallpaper, lock-screen, floating or ringtone file, then fetches and
 * applies it. showAd stores the request as pending, then does one of three things: it builds a
 * buy-or-watch dialog whose watch choice runs showRewardAd, it sends visitor members through
 * login, or it downloads at once. download fetches the file with a DownloadTask and, on success,
 * runs a WallpaperTask on the UI thread to apply it; on failure it posts a DownloadFailTask. The
 * pending path, operation and media type are the state shared by showAd and the reward-ad
 * callbacks, so showAd must run before showRewardAd.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jaltaren.jing.activity.LoginByWxActivityNew;
import com.jaltaren.jing.bean.EB_FunFromVip;
import com.jaltaren.jing.bean.MyAppServerConfigInfo;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

import app.dialog.BuyOrSeeDialog;
import app.dialog.DownloadTask;
import app.util.LoginHelper;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ToastUtil;

public class WallpaperHelper {

    /**
     * Operation codes that WallpaperTask.run switches on to pick what to do with the downloaded
     * file; a code not listed here makes run do nothing.
     */
    public static final int KEY_OPERATION_TYPE_SET_WALLPAPER = 2;
    public static final int KEY_OPERATION_TYPE_SET_LOCK_SCREEN = 3;
    public static final int KEY_OPERATION_TYPE_SET_FLOAT_WALLPAPER = 4;
    public static final int KEY_OPERATION_TYPE_DOWNLOAD = 5;
    public static final int KEY_OPERATION_TYPE_SET_RING_TONE = 7;
    /**
     * Media type codes; every operation branch in WallpaperTask acts only on these two values.
     */
    public static final int KEY_TYPE_VIDEO = 0;
    public static final int KEY_TYPE_IMAGE = 1;
    public Context context;
    /**
     * The last request passed to showAd, kept so the reward-ad callbacks can start its download
     * later.
     */
    public String pendingPath;
    public int pendingOperation;
    public int pendingMediaType;
    /**
     * Read once at construction; showAd uses it for canShowVideoAD, while the province check reads
     * AdConfig again.
     */
    public MyAppServerConfigInfo serverConfig;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be built on a thread that has one; download failures run there.
     */
    public Handler handler = new Handler();
    /**
     * Only one dialog is kept: showAd dismisses and drops the previous one before it decides
     * again.
     */
    public BuyOrSeeDialog adDialog;

    public WallpaperHelper(Context context) {
        this.context = context;
        serverConfig = AdConfig.getConfig(context);
    }

    /**
     * A null or empty path is ignored with no toast. On success the context is cast to Activity,
     * so this needs an Activity context, and the WallpaperTask runs on that Activity's UI thread.
     * The error message is dropped and only the generic toast shows.
     */
    public final void download(String path, int operationType, int mediaType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new DownloadTask(context, path, new DownloadTask.Callback() {

            @Override
            public void onSuccess(String path) {
                ((Activity)context).runOnUiThread(new WallpaperTask(WallpaperHelper.this,path,operationType,mediaType));
            }

            @Override
            public void error(String msg) {
                handler.post(new DownloadFailTask(WallpaperHelper.this));
            }
        });

    }

    /**
     * Rejects an empty path with a bad-resource toast; otherwise it stores the request as pending
     * before it picks a route. Example: with the ad SDK ready, video ads allowed and no user info,
     * the buy-or-watch dialog is built; with video ads not allowed, the file downloads at once.
     */
    public void showAd(String from, String path, int operationType, int mediaType) {
        Log.i("Wallpaper", "showAD ==>> operationType: " + operationType + ",mediaType: " + mediaType);
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(context, "资源有误");
            return;
        }
        pendingPath = path;
        Log.d("lzy", "showAD: "+path);
        pendingOperation = operationType;
        pendingMediaType = mediaType;
        if (adDialog != null) {
            if (adDialog.dialog != null) {
                adDialog.dialog.dismiss();
            }
            adDialog = null;
        }
        // The first branch takes everyone who is not a member, a null user included. Reaching the
        // next branch with the same two ad checks true means user info exists and the member
        // status is "1".
        if (TTAdSdk.isInitSuccess() && serverConfig.canShowVideoAD()
                && (HHADSDK.getUserInfo(context) == null || !"1".equals(HHADSDK.getUserInfo(context).getMemberStatus()))) {
            // non-members get the buy-or-watch dialog
            adDialog = new BuyOrSeeDialog(context, new BuyOrSeeDialog.Callback() {
                @Override
                public void onSeeVideo() {
                    showRewardAd();
                }
            });
        } else if (TTAdSdk.isInitSuccess() && serverConfig.canShowVideoAD()) {
            // A member flagged as a visitor must go through login first; any other member
            // downloads with no ad.
            if(HHADSDK.getUserInfo(context).isVisitor()) {
                EB_FunFromVip fun = new EB_FunFromVip(from, path, operationType, mediaType);
                // With a non-zero province status a LoginHelper runs. Each of its outcomes starts
                // the download, a cancel or error included, so login never holds back the file.
                if (HHADSDK.getUserInfo(context) != null && AdConfig.getConfig(context).getProvinceStatus() != 0) {
                    new LoginHelper(context, true, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginSuccess() {
                            download(path, operationType, mediaType);
                        }

                        @Override
                        public void cancelLogin() {
                            download(path, operationType, mediaType);
                        }

                        @Override
                        public void loginError() {
                            download(path, operationType, mediaType);
                        }

                        @Override
                        public void preGetType(int phoneType) {
                        }
                    }).start();
                } else {
                    // Otherwise the request travels as an EB_FunFromVip extra to
                    // LoginByWxActivityNew, and nothing downloads here.
                    context.startActivity(new Intent(context, LoginByWxActivityNew.class).putExtra("fun", fun));
                }
            } else {
                download(path, operationType, mediaType);
            }
        } else {
            // If the ad SDK is not ready or video ads are not allowed, the file downloads with no
            // dialog.
            download(path, operationType, mediaType);
        }
    }

    /**
     * Loads the reward ad with placement "sp1". Both a finished ad and a load error download the
     * pending request, so an ad failure never costs the user the file. A skip does nothing, and if
     * showAd never stored a path nothing downloads.
     */
    public void showRewardAd() {
        HHADSDK.loadReward(context,"sp1",new ADSDKListener() {
            @Override
            public void skip() {
            }

            @Override
            public void success() {
                if (!TextUtils.isEmpty(pendingPath)) {
                    download(pendingPath, pendingOperation, pendingMediaType);
                }
            }

            @Override
            public void show() {
            }

            @Override
            public void error(int code, String msg) {
                Log.e("Wallpaper", "showGMRewardAD ==>> error: " + msg);
                if (!TextUtils.isEmpty(pendingPath)) {
                    download(pendingPath, pendingOperation, pendingMediaType);
                }
            }
        });
    }

    /**
     * Loads the inner ad with placement "cp1"; only a load error is acted on, by logging it, and
     * no download follows.
     */
    public void showInnerFullAd() {
        HHADSDK.loadInner(context,"cp1",new ADSDKListener() {
            @Override
            public void skip() {

            }

            @Override
            public void success() {

            }

            @Override
            public void show() {

            }

            @Override
            public void error(int code, String msg) {
                Log.e("Wallpaper", "showInnerFullAd ==>> error: " + msg);
            }
        });
    }

}
