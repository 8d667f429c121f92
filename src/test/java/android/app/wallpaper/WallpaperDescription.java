package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its methods; SDK 35's android-all lacks
 * it, so WallpaperManager cannot load under Robolectric without it. Never used.
 */
public final class WallpaperDescription {
}
