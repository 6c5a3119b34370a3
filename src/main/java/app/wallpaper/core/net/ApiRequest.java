package app.wallpaper.core.net;

import java.util.Map;

/**
 * One API call: the path under the base URL, its JSON body, the Authorization it sends and the
 * bean its reply data becomes.
 */
public class ApiRequest {
    public final String path;
    public final Map<String, Object> body;
    public final String authorization;
    public final Class<?> type;

    public ApiRequest(String path, Map<String, Object> body, String authorization, Class<?> type) {
        this.path = path;
        this.body = body;
        this.authorization = authorization;
        this.type = type;
    }
}
