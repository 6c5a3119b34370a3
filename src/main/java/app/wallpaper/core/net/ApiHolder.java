package app.wallpaper.core.net;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MyApplication;

/**
 * Holds the HTTP client's state: the base URL, read from the api_base_url setting.
 */
public class ApiHolder {

    public static final ApiHolder instance = new ApiHolder();

    public String baseUrl;

    public synchronized String baseUrl() {
        if (baseUrl == null) baseUrl = MyApplication.instance.getString(R.string.api_base_url);
        return baseUrl;
    }

    public synchronized void reset() {
        baseUrl = null;
    }
}
