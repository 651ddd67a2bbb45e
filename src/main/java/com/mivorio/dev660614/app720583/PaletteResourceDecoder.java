/*
 * Decodes a Glide InputStream into a Palette from one of two layouts, told apart by peeking at the
 * first byte. A zero first byte marks a stored palette, which the delegate palette decoder reads
 * after that byte is consumed. Any other first byte is taken as image data, which is decoded to a
 * bitmap and analysed into swatches for eight PaletteTargets.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteResourceDecoder implements ResourceDecoder<InputStream, Palette> {

    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {

        Resource<Palette> result;

        // Wrapping gives mark and reset, which the one-byte peek needs so that the chosen decoder
        // still sees the stream from its start.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (source.markSupported()) {
            source.mark(1);
            int header = source.read();
            source.reset();

            // A stream already at its end reads -1, which is nonzero, so it is sent down the image
            // path.
            boolean isBitmap = header != 0;
            if (isBitmap) {
                Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
                try {
                    Bitmap bmp = bitmapResource.get();

                    Palette palette = new Palette.Builder(bmp)
                            .clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH)
                            .generate();

                    // The rebuilt builder asks for the same eight targets, so only the filters
                    // differ between the two attempts.
                    if (palette.getSwatches().isEmpty()) {
                        // no swatches found, so retry with the builder's filters cleared
                        Palette.Builder builder = new Palette.Builder(bmp)
                                .clearTargets()
                                .addTarget(PaletteTargets.FIRST)
                                .addTarget(PaletteTargets.SECOND)
                                .addTarget(PaletteTargets.THIRD)
                                .addTarget(PaletteTargets.FOURTH)
                                .addTarget(PaletteTargets.FIFTH)
                                .addTarget(PaletteTargets.SIXTH)
                                .addTarget(PaletteTargets.SEVENTH)
                                .addTarget(PaletteTargets.EIGHTH);
                        builder.clearFilters();
                        palette = builder.generate();
                    }

                    result = new SimpleResource<>(palette);
                } finally {
                    // Runs even when palette generation throws, so the decoded bitmap resource is
                    // released once its colors have been read.
                    bitmapResource.recycle();
                }
            } else {
                // After the reset this reads the same zero byte again, skipping the marker that
                // PaletteResourceEncoder writes before the delegate's data.
                int flag = source.read();
                if (flag == 0) {
                    result = paletteDecoder.decode(source, width, height);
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
    public final String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
