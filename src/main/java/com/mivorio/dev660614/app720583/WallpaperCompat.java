/*
 * Checks for, and starts, a separate wallpaper-picker app through ACTION_SET_WALLPAPER, looked up
 * via the application's PackageManager.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.content.Intent;

final class WallpaperCompat {

    /**
     * Below API 9 the wallpaper is set straight from the asset rather than through the chooser.
     */
    static boolean preferChooser() {
        return false;
    }

    /**
     * True when an installed app picks wallpapers (ACTION_SET_WALLPAPER).
     */
    static boolean isFallbackAvailable() {
        // An empty query result means no app handles the intent, so the answer is false.
        return !MivorioApplication.getInstance().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
    }

    /**
     * Android itself asks which app to use when several take ACTION_SET_WALLPAPER.
     */
    static void launchFallback(final Activity activity) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent, so
        // isFallbackAvailable should be checked first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
