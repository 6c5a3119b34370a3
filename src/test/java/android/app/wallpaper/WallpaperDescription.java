package android.app.wallpaper;

/**
 * An Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names and SDK 35 lacks:
 * without it WallpaperManager cannot load in the tests.
 */
public final class WallpaperDescription {
}
