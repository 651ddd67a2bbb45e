/*
 * Writes a palette for Glide as one zero byte followed by the delegate encoder's output. This is
 * the layout PaletteResourceDecoder recognises as a stored palette. An IOException while writing
 * the marker or encoding is reported as false.
 */
package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder {

    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteResourceEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(final Object data, final OutputStream os) {
        // The raw interface hands in an Object, which is cast unchecked to a palette resource.
        return encodePalette((Resource<Palette>) data, os);
    }

    private boolean encodePalette(final Resource<Palette> resource, final OutputStream os) {
        boolean result = false;
        try {
            // also write a marker
            os.write(0);
            result = paletteEncoder.encode(resource, os);
        } catch (final IOException ioe) {
            // report failure through the result
        }
        return result;
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }
}
