package com.mivorio.dev660614.app720583;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Puts a single 0 byte before the delegate's output. PaletteResourceDecoder uses that byte to tell
 * this format apart from raw image data.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(final Object data, final OutputStream os) {
        return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }

    private boolean encodePalette(final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, final OutputStream os) {
        boolean result = false;
        try {
            // also write a marker
            os.write(0);
            // If writing the marker throws, the delegate never runs and false is returned.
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
