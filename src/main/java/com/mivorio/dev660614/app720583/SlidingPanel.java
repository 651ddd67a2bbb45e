/*
 * A LinearLayout panel that expands by showing itself pinned to the bottom of a RelativeLayout
 * parent, optionally sliding up by its own height. It collapses by sliding down together with the
 * fade animation and hides when that ends. The slide duration comes from the view's styled
 * attributes, and a call that asks for the current state does nothing.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    /**
     * Parcels the superclass state and then one int; the constructor reads them back in that same
     * order, so both must change together.
     */
    static class SavedState extends BaseSavedState {
        int savedValue;

        public static final Creator<SlidingPanel.SavedState> CREATOR = new Creator<SlidingPanel.SavedState>() {
            @Override
            public SlidingPanel.SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SlidingPanel.SavedState[] newArray(int size) {
                return new SlidingPanel.SavedState[size];
            }
        };

        private SavedState(Parcel source) {
            super(source);
            savedValue = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedValue);
        }
    }

    /**
     * Hides the panel only after the collapse slide finishes, so it stays visible while it moves.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private int slideDuration = 300;
    private boolean expanded = false;
    private Animation slideAnimation = null;

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // Index 0 of the SlidingPanel styleable, defaulting to 300 ms when unset.
        slideDuration = a.getInt(0, 300);
        a.recycle();

        this.slideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(final boolean e, final boolean animate) {
        if (e != this.expanded) {
            final Rect localRect = new Rect();
            // False when no part of the panel is on screen, in which case collapsing skips the
            // animation.
            boolean isVisible = this.getLocalVisibleRect(localRect);
            TranslateAnimation moveAnimation = null;
            AnimationSet set = new AnimationSet(true);

            this.expanded = e;
            if (this.expanded) {
                // make sure we're forced to bottom
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.setLayoutParams(params);

                // show the panel
                this.setVisibility(View.VISIBLE);

                // slide in from below
                if (animate) {
                    // Starts one panel height below its place; if the panel has not been laid out
                    // yet, getHeight is 0 and there is no movement.
                    moveAnimation = new TranslateAnimation(0f, 0f, this.getHeight(), 0f);
                }
            } else {
                if (animate && isVisible) {
                    // animate transition and hide on end
                    moveAnimation = new TranslateAnimation(0f, 0f, 0f, this.getHeight());
                    moveAnimation.setAnimationListener(hideListener);
                    set.addAnimation(this.slideAnimation);
                } else {
                    // hide
                    this.setVisibility(View.GONE);
                }
            }

            if (animate && moveAnimation != null) {
                set.addAnimation(moveAnimation);
                // Duration and interpolator are set on the whole set, which applies them to the
                // slide and, when collapsing, to the fade as well.
                set.setDuration(this.slideDuration);
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                this.startAnimation(set);
            }
        }
    }
}
