/*
 * Base for interstitial ad helpers. Subclasses report a timing state and do the loading and
 * showing, while this class decides when a caller's pending action runs relative to the ad. The
 * action runs at most once per show call, and each run is followed by a notice to AdBannerLoader.
 * Static fields hold audio-related state that a broadcast receiver updates.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    boolean adsEnabled = true;
    private Runnable pendingAction;
    static boolean awaitingAudio = false;
    static AudioItem lastAudioItem = null;
    static AudioServiceReceiver audioReceiver;

    protected abstract int getState();

    protected abstract boolean isLoaded();

    protected abstract boolean isReadyToShow(Activity activity);

    protected abstract boolean showInterstitial();

    protected abstract void loadAd();

    protected void onAdDismissed() {
    }

    // The pending action runs before or after the show attempt, or later on shown/dismissed, depending on getState()
    public final boolean show(Runnable pendingAction) {
        // Replaces any earlier action that has not run yet.
        this.pendingAction = pendingAction;
        if (getState() == InterstitialTiming.BEFORE_SHOW) {
            runPendingAction();
            AdBannerLoader.onInterstitialFinished();
        }
        boolean shown = showInterstitial();
        // When the ad fails to show, the action runs at once whatever the state; for BEFORE_SHOW
        // it has already run and been cleared, so it does not run twice.
        if (!shown || getState() == InterstitialTiming.AFTER_SHOW) {
            runPendingAction();
            AdBannerLoader.onInterstitialFinished();
        }
        return shown;
    }

    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            // Cleared after running, so a later finish call does nothing for the same action.
            this.pendingAction = null;
        }
    }

    /**
     * Runs the action for either the ON_SHOWN or the ON_DISMISSED state, and always tells
     * AdBannerLoader the interstitial is finished.
     */
    protected final void finishIfShown() {
        if (getState() == InterstitialTiming.ON_SHOWN || getState() == InterstitialTiming.ON_DISMISSED) {
            runPendingAction();
        }
        AdBannerLoader.onInterstitialFinished();
    }

    /**
     * Runs the action only for ON_DISMISSED; for other states the action stays stored.
     */
    protected final void finishIfDismissed() {
        if (getState() == InterstitialTiming.ON_DISMISSED) {
            runPendingAction();
        }
        AdBannerLoader.onInterstitialFinished();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stringExtra = intent.getStringExtra("");
                // Only Paused is handled: when audio is awaited, the broadcast's item is stored
                // and the wait flag is cleared. Enum valueOf throws for a null or unknown name.
                switch (AudioPlayback.State.valueOf(stringExtra)) {
                    case Paused:
                        if (InterstitialHelperBase.awaitingAudio) {
                            InterstitialHelperBase.lastAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.awaitingAudio = false;
                            return;
                        }
                        return;
                }
            }
        }
    }
}
