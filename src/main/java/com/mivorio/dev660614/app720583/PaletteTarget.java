/*
 * Glide target that requests a load at original size and forwards the resulting Palette to a
 * PaletteCallback.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    private final int width;
    private final int height;

    /**
     * Package-visible and not final, so code in this package can swap or clear the receiver after
     * construction.
     */
    PaletteCallback callback;

    public PaletteTarget(final PaletteCallback callback) {
        this(callback, (byte) 0);
    }

    private PaletteTarget(final PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the size check in getSize
        // passes and the source is not scaled for this target.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void getSize(final SizeReadyCallback cb) {
        final int currentWidth = this.width;
        final int currentHeight = this.height;
        if (Util.isValidDimensions(currentWidth, currentHeight)) {
            cb.onSizeReady(currentWidth, currentHeight);
            return;
        }

        // Reached only when either dimension is neither positive nor the original-size value.
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                + " width: " + currentWidth + " and height: " + currentHeight
                + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public void onLoadStarted(final Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(final Object resource, final GlideAnimation transition) {
        // The cast expects the request to produce a Palette; with a null callback the result is
        // simply dropped.
        final Palette palette = (Palette) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
