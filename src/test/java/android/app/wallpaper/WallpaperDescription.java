/*
 * Test helper: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
 * SDK 35 runtime lacks, so WallpaperManager could not load without it. Nothing calls it on SDK 35.
 */
package android.app.wallpaper;

/**
 * Empty, because the shadow only needs the class to load.
 */
public final class WallpaperDescription {
}
