package app.wallpaper.core.net.callback;

/**
 * Result of one API request, delivered on the main thread.
 */
public interface RequestCallback {

    void onSuccess(Object data);

    /**
     * code is the server's code, or "-1" when the server could not be reached.
     */
    void onError(String code, String msg, String url);
}
