package com.jaltaren.jing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.net.BindException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.bean.LoginNewBean;

import org.robolectric.shadows.ShadowContentResolver;

import cn.jzvd.Jzvd;

import api.ApiClient;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.callback.RequestCallback;
import server.ApiServer;

/** Runs the API server stand-in on the app's api_base_url port, and waits for its answers. */
public class ApiTestServer {
    public static ApiServer server;

    /** Starts the server once; each test starts with no user, no cached authorization and no player. */
    public static synchronized void start() throws Exception {
        HHADSDK.setUserInfo(null);
        Jzvd.CURRENT_JZVD = null;
        ApiProvider.instance.reset();
        try {
            if (server == null) server = new ApiServer(8360);
        } catch (BindException alreadyRunning) {
            // another test sandbox of this JVM started it
        }
    }

    static int users;

    /** Signs a new user in by phone (the server keeps its users for the whole run), storing its login. */
    public static LoginNewBean signIn() throws Exception {
        return (LoginNewBean) answer(a -> ApiClient.login(1, String.format("1350000%04d", ++users), a)).data;
    }

    /** Makes the user a member as the ad SDK reports it, so applying media downloads at once. */
    public static void member() {
        UserInfo member = new UserInfo();
        member.memberStatus = "1";
        HHADSDK.setUserInfo(member);
    }

    /** Keeps what a request answered: its data, or its code and message. */
    public static class Answer implements RequestCallback {
        public Object data;
        public String code;
        public String msg;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            code = "0";
        }

        @Override
        public void onError(String code, String msg, String url) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** Waits for the answer to a request that the given call sends. */
    public static Answer answer(Consumer<Answer> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(answer);
        await(() -> answer.code != null);
        return answer;
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The list's row at position, once the list has laid its rows out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Pulls to refresh, as a user does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The media store as an app with legacy storage sees it: it takes the file's path. */
    public static void mediaStore() {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return new MatrixCursor(new String[]{"_id"}); }
            public String getType(Uri uri) { return "audio/mpeg"; }
            public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }
}
