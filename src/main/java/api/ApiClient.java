package api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.ImageListBean;
import com.jaltaren.jing.bean.LoginNewBean;
import com.jaltaren.jing.bean.MusicListBean;
import com.jaltaren.jing.bean.VideoListBean;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.net.ApiProvider;
import app.wallpaper.core.net.ApiRequest;
import app.wallpaper.core.net.ApiResponse;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.AdConfig;
import app.wallpaper.core.util.ExecutorUtil;
import app.wallpaper.core.util.JsonUtil;

/**
 * The app's API calls. Each request is JSON over HTTP, sent on ExecutorUtil.EXECUTOR; the
 * callback runs on the main thread.
 */
public class ApiClient {

    public static final String TAG = "ApiClient";
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Signs the device in as its guest; with a stored authorization the server answers for that
     * authorization's user.
     */
    public static void guestLogin(RequestCallback callback) {
        request(new ApiRequest("user/guestLogin", body("deviceId", MyApplication.deviceId), ApiProvider.instance.authorization(), LoginNewBean.class), loggedIn(callback, false), null);
    }

    /**
     * type 1: phone number, 2: one-click sign-in token, 3: WeChat authorization code. The new
     * authorization is stored (and the cached one dropped) before the callback runs.
     */
    public static void login(int type, String account, RequestCallback callback) {
        request(new ApiRequest("user/login", body("type", type, "account", account), null, LoginNewBean.class), loggedIn(callback, true), null);
    }

    /**
     * Stores the server's app configuration that a login answers, and for a sign-in its
     * authorization, before the callback runs.
     */
    public static RequestCallback loggedIn(RequestCallback callback, boolean signIn) {
        return new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                AdConfig.setConfig(MyApplication.instance, ((LoginNewBean) data).config);
                if (signIn) {
                    ApiProvider.instance.reset();
                    AdConfig.setAuthorization(MyApplication.instance, ((LoginNewBean) data).getAuthorization());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, String url) {
                callback.onError(code, msg, url);
            }
        };
    }

    public static void getUserInfo(String authorization, RequestCallback callback) {
        request(new ApiRequest("user/info", body(), authorization, UserInfo.class), callback, null);
    }

    /**
     * Reports a user event (6: became a member) for the signed-in user.
     */
    public static void report(String userId, String token, int event) {
        request(new ApiRequest("event/report", body("event", event, "userId", userId), token, String.class), null, TAG);
    }

    /**
     * Reports a user event for the device and the channel the app came from.
     */
    public static void reportUserEvent(String channel, String deviceId, int event) {
        request(new ApiRequest("event/report", body("event", event, "channel", channel, "deviceId", deviceId), null, String.class), null, TAG);
    }

    /**
     * Runs one request; a null callback drops the result. tag names the caller in the log.
     */
    public static void request(ApiRequest request, RequestCallback callback, Object tag) {
        ExecutorUtil.EXECUTOR.execute(() -> {
            String url = ApiHolder.instance.baseUrl() + request.path;
            ApiResponse<Object> response;
            try {
                response = call(url, request);
            } catch (Exception e) {
                Log.e(TAG, tag + " " + url, e);
                response = new ApiResponse<>(-1, String.valueOf(e.getMessage()), null);
            }
            ApiResponse<Object> result = response;
            if (callback != null) MAIN.post(() -> {
                if (result.code == 0) callback.onSuccess(result.data);
                else callback.onError(String.valueOf(result.code), result.msg, url);
            });
        });
    }

    public static ApiResponse<Object> call(String url, ApiRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (request.authorization != null) connection.setRequestProperty("Authorization", request.authorization);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(JsonUtil.toJson(request.body).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        JsonObject reply = JsonUtil.fromJson(bytes.toString("UTF-8"), JsonObject.class);
        int code = reply.get("code").getAsInt();
        String msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
        JsonElement data = reply.get("data");
        if (code != 0 || data == null || data.isJsonNull()) return new ApiResponse<>(code, msg, null);
        Object bean;
        if (request.type == JSONArray.class) bean = new JSONArray(data.toString());
        else if (request.type == String.class) bean = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        else bean = JsonUtil.GSON.fromJson(data, request.type);
        return new ApiResponse<>(code, msg, bean);
    }

    /**
     * One page of media of a type (0 video, 1 image) in a category (0: all), each with the
     * user's like.
     */
    public static void getMediaList(int mediaType, int page, int categoryId, RequestCallback callback) {
        request(new ApiRequest("media/list", body("type", mediaType, "page", page, "categoryId", categoryId),
                ApiProvider.instance.authorization(), listType(mediaType)), callback, TAG);
    }

    /**
     * One page of what the user liked of a type (0 video, 1 image, 2 ringtone), the newest first.
     */
    public static void getCollectList(int type, int page, RequestCallback callback) {
        request(new ApiRequest("like/list", body("type", type, "page", page), ApiProvider.instance.authorization(), listType(type)), callback, TAG);
    }

    /**
     * One page of ringtones whose title holds the keyword (all for an empty one).
     */
    public static void getMusicList(int page, String keyword, RequestCallback callback) {
        request(new ApiRequest("music/list", body("page", page, "keyword", keyword), ApiProvider.instance.authorization(), MusicListBean.class), callback, TAG);
    }

    /**
     * Likes (collects) or unlikes an item of a type (0 video, 1 image, 2 ringtone).
     */
    public static void updateLike(String id, boolean like, int type, RequestCallback callback) {
        request(new ApiRequest("like/update", body("id", id, "like", like, "type", type), ApiProvider.instance.authorization(), String.class), callback, TAG);
    }

    public static void reportView(String mediaType, String id) {
        request(new ApiRequest("media/view", body("type", mediaType, "id", id), null, String.class), null, TAG);
    }

    static Class<?> listType(int type) {
        return type == 0 ? VideoListBean.class : type == 1 ? ImageListBean.class : MusicListBean.class;
    }

    /**
     * A JSON body from key, value pairs.
     */
    public static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        return body;
    }
}
