/*
 * Reports whether the wallpaper can't be set here, asking WallpaperManager through the application
 * object.
 */
package com.mivorio.dev660614.app720583;

import android.app.WallpaperManager;
import android.os.Build;

final class DeviceFeatures {

    /**
     * True when WallpaperManager says this device or user cannot have its wallpaper set.
     */
    static boolean isWallpaperUnsupported() {
        // isSetWallpaperAllowed only exists from API 24, so older devices are reported as
        // supported.
        if (Build.VERSION.SDK_INT < 24) {
            return false;
        }
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
