package app.wallpaper.core.net;

import com.jaltaren.jing.MyApplication;

import java.util.Collections;

import app.wallpaper.core.util.AdConfig;

/**
 * Builds the requests that need the user's Authorization; it is read once from AdConfig and kept
 * until reset().
 */
public class ApiProvider {

    public static final ApiProvider instance = new ApiProvider();

    public String authorization;

    public static ApiProvider getInstance() {
        return instance;
    }

    public synchronized String authorization() {
        if (authorization == null) authorization = AdConfig.getAuthorization(MyApplication.instance);
        return authorization;
    }

    public synchronized void reset() {
        authorization = null;
    }

    public ApiRequest deleteUser() {
        return new ApiRequest("user/delete", Collections.emptyMap(), authorization(), String.class);
    }
}
