/*
 * Hides a screen's banner container when the activity's shouldShowAds() is false; with ads on, or
 * with a null container, the layout is left as inflated.
 */
package com.mivorio.dev660614.app720583;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Banner slots of the screens. No ad network is built in: with ads off the container is hidden.
 */
final class AdBannerLoader {

    static void loadBanner(final MivorioActivity activity, final LinearLayout container, final AdConfig.Position position) {
        if (container != null && !activity.shouldShowAds()) {
            container.setVisibility(View.GONE);
        }
    }

    static void onInterstitialFinished() {
    }
}
