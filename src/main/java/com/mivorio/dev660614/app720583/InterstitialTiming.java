/*
 * Integer codes 0 to 3 for when the pending action runs relative to the interstitial being shown.
 */
package com.mivorio.dev660614.app720583;

/**
 * When InterstitialHelperBase runs the pending action, as returned by its getState().
 */
final class InterstitialTiming {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_SHOWN = 2;
    static final int ON_DISMISSED = 3;
}
