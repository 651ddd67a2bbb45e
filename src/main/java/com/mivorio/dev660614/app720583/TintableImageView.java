/*
 * An ImageView that tints its content with a color state list read from its first styled
 * attribute, using the SRC_IN mode. It reapplies the color whenever its drawable state changes.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTintAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // A state the list does not cover yields color 0, which with SRC_IN draws the image
            // fully transparent.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        try {
            if (context != null) {
                final TintTypedArray a =
                        TintTypedArray.obtainStyledAttributes(context,
                                attrs,
                                R.styleable.TintableImageView,
                                defStyleAttr,
                                0);

                final int ttIndex = 0;
                // A reference to a color resource is loaded through AppCompatResources; without
                // one, the attribute is read directly as a color state list.
                final int ttResource = a.getResourceId(ttIndex, 0);
                if (ttResource != 0) {
                    this.tintList = AppCompatResources.getColorStateList(context, ttResource);
                } else {
                    this.tintList = a.getColorStateList(ttIndex);
                }
                a.recycle();

                applyTint();
            }
        } catch (Resources.NotFoundException rnfe) {
            // a missing tint resource leaves the view untinted
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can give a new color for a new state, so other lists skip the
        // recomputation.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
