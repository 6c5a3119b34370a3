/*
 * Drives WallpaperHelper.showAd end to end under Robolectric. Each test starts the local test
 * server, uses an AboutUsActivity as the host and asks for a file URL that the server serves. It
 * then waits for the toast, started activity or service that the operation leads to, and checks
 * the effect on the system: wallpaper bitmaps, MediaStore inserts, started services or the
 * live-wallpaper picker. Results arrive after showAd returns, so the helpers poll with await, and
 * idle runs main-thread work such as broadcasts.
 */
package app.ad;

import static com.jaltaren.jing.ApiTestServer.answer;
import static com.jaltaren.jing.ApiTestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.hh.wallpaper.xiongmao.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.activity.AboutUsActivity;
import com.jaltaren.jing.activity.BecomeVipActivityJy;
import com.jaltaren.jing.activity.LoginByWxActivityNew;
import com.jaltaren.jing.activity.TransparentSettingActivity;
import com.jaltaren.jing.service.FloatWindowService;
import com.jaltaren.jing.service.LockScreenWindowService;
import com.jaltaren.jing.service.VideoLiveWallpaper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import api.ApiClient;
import app.wallpaper.core.util.AdConfig;

/** Download and apply through WallpaperHelper, on files the server stand-in makes. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {

    /**
     * The host whose shadow records the activities and services that the helper starts.
     */
    AboutUsActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
        activity = Robolectric.setupActivity(AboutUsActivity.class);
    }

    /** Asks for a file the server makes, as a screen does. */
    WallpaperHelper apply(String name, int operation, int mediaType) {
        WallpaperHelper helper = new WallpaperHelper(activity);
        helper.showAd("test", "http://127.0.0.1:8360/file/" + name, operation, mediaType);
        return helper;
    }

    static void awaitToast(String text) throws InterruptedException {
        // Polls the latest toast until it matches; an earlier toast with other text does not
        // count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    Intent awaitStartedActivity() throws InterruptedException {
        // peek waits without consuming, then get removes the intent, so a later call sees the next
        // one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    File downloaded(String name) {
        // The app's external files directory, where downloads are expected under the file's own
        // name.
        return new File(activity.getExternalFilesDir(null), name);
    }

    <T extends Service> T startedService(Class<T> type) {
        // Builds the service from the intent the activity started and runs onCreate, then
        // onStartCommand.
        return Robolectric.buildService(type, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1).get();
    }

    static void idle() {
        // Runs the main-looper work that broadcasts and listeners queued, which Robolectric holds
        // until idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Video ads on, and a member who has not signed in yet. */
    void memberVisitor(int provinceStatus) {
        // Writes the ad config as JSON with video ads on and the given provinceStatus; commit
        // stores it synchronously.
        AdConfig.prefs(activity).edit().putString("config", "{\"videoAdStatus\":1,\"provinceStatus\":" + provinceStatus + "}").commit();
        UserInfo user = new UserInfo();
        // A member who is still a visitor; the next two tests split this case by provinceStatus.
        user.memberStatus = "1";
        user.visitor = true;
        HHADSDK.setUserInfo(user);
    }

    @Test
    public void anEmptyPathOrAMissingFileOnlyToasts() throws Exception {
        // An empty path toasts at once, so no await is needed; a missing file fails only after the
        // server answers.
        new WallpaperHelper(activity).showAd("test", "", 2, 1);
        assertEquals("资源有误", ShadowToast.getTextOfLatestToast());
        apply("nosuch.png", 2, 1);
        awaitToast("下载失败！");
    }

    @Test
    public void aNonMemberChoosesInTheDialogOnceTheServerTurnedAdsOn() throws Exception {
        // Signs in as a guest first, so that showAd presents the ad dialog the next lines drive.
        answer(ApiClient::guestLogin);
        WallpaperHelper helper = apply("image1.png", 2, 1);
        // Closing must hide the dialog and take it off the event bus, which outlives each test.
        helper.adDialog.contentView.findViewById(R.id.img_close).performClick();
        idle();
        assertFalse(helper.adDialog.dialog.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(helper.adDialog));

        // pendingPath holds the path of the last request, so each retry asks for the same image.
        helper.showAd("test", helper.pendingPath, 2, 1);
        helper.adDialog.vipLayout.performClick();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(BecomeVipActivityJy.class.getName(), vip.getComponent().getClassName());
        // The VIP screen opens with from set to 1, and the dialog closes.
        assertEquals(1, vip.getIntExtra("from", 0));
        assertFalse(helper.adDialog.dialog.isShowing());

        helper.showAd("test", helper.pendingPath, 2, 1);
        // The video-ad choice lets the pending request finish: operation 2 on an image sets the
        // system wallpaper.
        helper.adDialog.videoLayout.performClick();
        awaitToast("设置壁纸成功！");
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aMemberVisitorWherePhoneSignInIsTheRuleSignsInOneClickThenDownloads() throws Exception {
        // With provinceStatus 1, sign-in happens in one click with no screen; the user is then no
        // longer a visitor, and operation 5 saves the video and hands its path to the media
        // scanner.
        memberVisitor(1);
        apply("video1.mp4", 5, 0);
        awaitToast("下载成功！");
        assertFalse(HHADSDK.getUserInfo(activity).isVisitor());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(downloaded("video1.mp4").getPath()));
    }

    @Test
    public void anyOtherMemberVisitorSignsInOnTheLoginScreenWhichThenApplies() throws Exception {
        // With provinceStatus 0, the login screen opens instead; its one-click button signs in,
        // and operation 3 on an image then sets the lock-screen wallpaper.
        memberVisitor(0);
        apply("image2.png", 3, 1);
        ActivityController<LoginByWxActivityNew> login =
                Robolectric.buildActivity(LoginByWxActivityNew.class, shadowOf(activity).getNextStartedActivity()).setup();
        login.get().findViewById(R.id.btn_one_click).performClick();
        awaitToast("设置锁屏成功！");
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK));
        login.destroy(); // leaves the event bus, which outlives the test
    }

    @Test
    public void aVideoWallpaperIsCopiedForTheLiveWallpaperWhosePickerOpens() throws Exception {
        // Operation 2 on a video copies the download byte for byte to wallpaper.mp4 in external
        // storage, the file VideoLiveWallpaper plays, and opens the live-wallpaper picker aimed at
        // that service.
        apply("video2.mp4", 2, 0);
        Intent picker = awaitStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(VideoLiveWallpaper.class.getName(), wallpaper.getClassName());
        assertArrayEquals(Files.readAllBytes(downloaded("video2.mp4").toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "wallpaper.mp4").toPath()));
    }

    @Test
    public void aVideoLockScreenShowsWhileTheScreenIsLocked() throws Exception {
        // Operation 3 on a video starts LockScreenWindowService, whose window stays detached until
        // screen-off and is removed again on user-present.
        apply("video3.mp4", 3, 0);
        awaitToast("设置锁屏成功！");
        LockScreenWindowService service = startedService(LockScreenWindowService.class);
        assertNull(service.view.getParent());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(service.view.getParent());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertNull(service.view.getParent());
    }

    @Test
    public void aRingtoneGetsAMediaStoreRowAndALocalFileNeedsNoDownload() throws Exception {
        ApiTestServer.mediaStore();
        // Operation 7 with media type 2 inserts a row for the downloaded file flagged as a
        // ringtone, and stores that row's URI with id 1 as the system ringtone.
        apply("ring1.mp3", 7, 2);
        awaitToast("设置铃声成功！");
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(downloaded("ring1.mp3").getPath(), row.getContentValues().getAsString("_data"));
        assertTrue(row.getContentValues().getAsBoolean("is_ringtone"));
        assertEquals(row.getUri() + "/1", Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        // A local path skips the download: the second insert appears without any await.
        new WallpaperHelper(activity).showAd("test", downloaded("ring1.mp3").getPath(), 7, 2);
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aFloatingImageFollowsItsSettingsScreenWhichSetsItAsWallpaper() throws Exception {
        // Operation 4 on an image opens TransparentSettingActivity and starts FloatWindowService,
        // whose window is attached at once.
        apply("image3.png", 4, 1);
        Intent open = awaitStartedActivity();
        FloatWindowService service = startedService(FloatWindowService.class);
        assertNotNull(service.view.getParent());
        ActivityController<TransparentSettingActivity> settings = Robolectric.buildActivity(TransparentSettingActivity.class, open).setup();
        // An image has no volume row, so it is hidden.
        assertEquals(View.GONE, settings.get().rl_volume.getVisibility());
        // Transparency 80 reaches the service as a broadcast, and idle delivers it, giving alpha 1
        // - 0.8 = 0.2.
        settings.get().sb_transparent.setProgress(80);
        idle();
        assertEquals(0.2f, service.params.alpha, 0.001f);

        // The settings button makes the service set its image as the system wallpaper.
        settings.get().findViewById(R.id.tv_setting).performClick();
        idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        // Pausing the settings screen stops the floating service.
        settings.pause();
        assertEquals(FloatWindowService.class.getName(), shadowOf(settings.get()).getNextStoppedService().getComponent().getClassName());
        // The service was built by hand, so onDestroy is called directly; it must detach the
        // window.
        service.onDestroy();
        assertNull(service.view.getParent());
    }

    @Test
    public void aFloatingVideoTakesItsVolumeFromItsSettingsScreenWhoseBackStopsIt() throws Exception {
        apply("video4.mp4", 4, 0);
        Intent open = awaitStartedActivity();
        FloatWindowService service = startedService(FloatWindowService.class);
        TransparentSettingActivity settings = Robolectric.buildActivity(TransparentSettingActivity.class, open).setup().get();
        // A video shows the volume row, and progress 40 reaches the service as 0.4.
        assertEquals(View.VISIBLE, settings.rl_volume.getVisibility());
        settings.sb_volume.setProgress(40);
        idle();
        assertEquals(0.4f, service.volume, 0.001f);
        // Going back also stops the service.
        settings.onBackPressed();
        assertEquals(FloatWindowService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aDownloadedImageGoesToTheGallery() throws Exception {
        // Operation 5 on an image inserts it into the images collection and broadcasts an intent
        // whose data is the file's path.
        apply("image4.png", 5, 1);
        awaitToast("下载成功！");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream().anyMatch(intent ->
                intent.getData() != null && intent.getData().getPath().equals(downloaded("image4.png").getPath())));
    }
}
