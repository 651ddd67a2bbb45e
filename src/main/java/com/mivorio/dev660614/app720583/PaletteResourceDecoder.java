package com.mivorio.dev660614.app720583;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Accepts either raw image data, building a palette from the decoded bitmap, or a stream that
 * starts with a 0 marker, which goes to paletteDecoder.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {

        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;

        // Wrapping guarantees mark and reset, which the one-byte peek below needs so the byte is
        // not consumed.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (source.markSupported()) {
            source.mark(1);
            int header = source.read();
            source.reset();

            // PaletteResourceEncoder writes 0 first. Any other first byte, including -1 from an
            // empty stream, is treated as image data.
            boolean isBitmap = header != 0;
            if (isBitmap) {
                com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
                try {
                    Bitmap bmp = bitmapResource.a();

                    android.support.v7.d.b palette = new android.support.v7.d.b.a(bmp)
                            .a()
                            .a(PaletteTargets.FIRST)
                            .a(PaletteTargets.SECOND)
                            .a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH)
                            .a(PaletteTargets.FIFTH)
                            .a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH)
                            .a(PaletteTargets.EIGHTH)
                            .b();

                    if (palette.a.isEmpty()) {
                        // no swatches found, so retry with the builder's list cleared
                        android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bmp)
                                .a()
                                .a(PaletteTargets.FIRST)
                                .a(PaletteTargets.SECOND)
                                .a(PaletteTargets.THIRD)
                                .a(PaletteTargets.FOURTH)
                                .a(PaletteTargets.FIFTH)
                                .a(PaletteTargets.SIXTH)
                                .a(PaletteTargets.SEVENTH)
                                .a(PaletteTargets.EIGHTH);
                        builder.a.clear();
                        palette = builder.b();
                    }

                    result = new c_2<>(palette);
                } finally {
                    // Placed in finally so this call on bitmapResource happens whether or not
                    // building the palette throws.
                    bitmapResource.c();
                }
            } else {
                // The peeked marker is now read for real, so paletteDecoder starts just after it.
                int flag = source.read();
                if (flag == 0) {
                    result = paletteDecoder.a(source, width, height);
                } else {
                    throw new IOException("Cannot read palette magic.");
                }
            }

            return result;
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

    }

    @Override
    public final String a() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
