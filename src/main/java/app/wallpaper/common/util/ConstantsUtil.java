package app.wallpaper.common.util;

/**
 * Constants shared by the screens.
 */
public class ConstantsUtil {

    public static final String TAG = "Wallpaper";
}
