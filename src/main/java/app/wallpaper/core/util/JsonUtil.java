package app.wallpaper.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaltaren.jing.activity.BecomeVipActivityJy;

/**
 * JSON through Gson, image loading through Glide, and the way to the VIP page.
 */
public class JsonUtil {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Opens the VIP page; from names the place that sent the user there (1 home, 2 mine).
     */
    public static void openVipPage(Activity activity, int from) {
        activity.startActivity(new Intent(activity, BecomeVipActivityJy.class).putExtra("from", from));
    }
}
