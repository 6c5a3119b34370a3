/*
 * Keeps the signed-in user's authorization and the server's last app configuration in one private
 * preferences file, with the configuration stored as Gson JSON under "config". setAuthorization
 * also copies the value into MyApplication.token so the static field and the stored value agree;
 * getAuthorization returns null until one has been stored.
 */
package app.wallpaper.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.MyAppServerConfigInfo;

/**
 * The stored authorization of the signed-in user and the server's app configuration.
 */
public class AdConfig {

    public static final String PREFS = "ad_config";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The configuration the server sent last; all defaults before the first one.
     */
    public static MyAppServerConfigInfo getConfig(Context context) {
        // A null read means no configuration has been saved yet, so a default
        // MyAppServerConfigInfo is built instead of parsing.
        String json = prefs(context).getString("config", null);
        return json == null ? new MyAppServerConfigInfo() : JsonUtil.fromJson(json, MyAppServerConfigInfo.class);
    }

    public static void setConfig(Context context, MyAppServerConfigInfo config) {
        prefs(context).edit().putString("config", JsonUtil.toJson(config)).apply();
    }

    public static void setAuthorization(Context context, String authorization) {
        // The static token changes at once, while apply() writes the preference in the background.
        MyApplication.token = authorization;
        prefs(context).edit().putString("authorization", authorization).apply();
    }

    public static String getAuthorization(Context context) {
        return prefs(context).getString("authorization", null);
    }
}
