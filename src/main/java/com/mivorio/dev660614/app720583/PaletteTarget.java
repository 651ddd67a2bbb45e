package com.mivorio.dev660614.app720583;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {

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
    public void a(final com.bumptech.glide.f.b.g cb) {
        final int currentWidth = this.width;
        final int currentHeight = this.height;
        if (com.bumptech.glide.h.h.a(currentWidth, currentHeight)) {
            cb.a(currentWidth, currentHeight);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                + " width: " + currentWidth + " and height: " + currentHeight
                + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public void a(final Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(final Object resource, final com.bumptech.glide.f.a.c transition) {
        // Any other resource type throws ClassCastException. When callback is null, the palette is
        // dropped.
        final android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }
}
