/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view weakly so
 * a pending animation does not keep it alive, and does nothing if the view has been collected.
 */
package com.mivorio.dev660614.app720583;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public VisibilityAnimationListener(final View v) {
        this.viewRef = new WeakReference<View>(v);
        this.hiddenVisibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final View v = viewRef.get();
        if (v != null) {
            v.setVisibility(this.hiddenVisibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
