/*
 * Stand-in for an ad network's interstitial: the app names no ad provider ("none"), so no ad is
 * ever loaded or shown, and show() runs the pending action straight away.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;

final class NoAdInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected int getState() {
        return InterstitialTiming.AFTER_SHOW;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isReadyToShow(Activity activity) {
        return false;
    }

    @Override
    protected boolean showInterstitial() {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
