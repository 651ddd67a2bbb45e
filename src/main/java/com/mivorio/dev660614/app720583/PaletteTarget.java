package com.mivorio.dev660614.app720583;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

    private final int width;
    private final int height;

    PaletteCallback callback;

    public PaletteTarget(final PaletteCallback callback) {
        // The byte argument exists only to select the private constructor.
        this(callback, (byte) 0);
    }

    private PaletteTarget(final PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Both sizes are fixed at Integer.MIN_VALUE. The check in the size callback either passes
        // them to cb or throws IllegalArgumentException.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void getSize(final com.bumptech.glide.request.target.SizeReadyCallback cb) {
        final int currentWidth = this.width;
        final int currentHeight = this.height;
        if (com.bumptech.glide.util.Util.isValidDimensions(currentWidth, currentHeight)) {
            cb.onSizeReady(currentWidth, currentHeight);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                + " width: " + currentWidth + " and height: " + currentHeight
                + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public void onLoadStarted(final Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(final Object resource, final com.bumptech.glide.request.animation.GlideAnimation transition) {
        // Any other resource type throws ClassCastException. When callback is null, the palette is
        // dropped.
        final android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
