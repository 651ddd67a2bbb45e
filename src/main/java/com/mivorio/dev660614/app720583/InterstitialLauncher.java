/*
 * Routes screen starts through a shared interstitial helper and handles the up and about menu
 * items. start wraps the intent in a StartActivityRunnable and returns whatever the helper's show
 * reports. The menu handlers always return true, so the menu event counts as consumed.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * Starts screens through the interstitial helper and answers the shared options menu items.
 */
final class InterstitialLauncher {

    // No ad provider is named ("none"), so the helper never shows an ad.
    private static final InterstitialHelperBase helper = new NoAdInterstitialHelper();

    static boolean start(final Activity activity, final Intent intent) {
        return helper.show(new StartActivityRunnable(activity, intent));
    }

    /**
     * The up arrow finishes this screen, which returns to the grid below it.
     */
    static boolean onHomeSelected(final Activity activity) {
        activity.finish();
        return true;
    }

    static boolean onAboutSelected(final Activity activity) {
        String version = "";
        try {
            // If the package can't be found, version stays empty and the dialog still opens with
            // the message formatted around it.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version line stays empty
        }
        new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return true;
    }
}
