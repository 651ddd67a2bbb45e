package com.mivorio.dev660614.app720583;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Puts a single 0 byte before the delegate's output. PaletteResourceDecoder uses that byte to tell
 * this format apart from raw image data.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean a(final Object data, final OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }

    private boolean encodePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, final OutputStream os) {
        boolean result = false;
        try {
            // also write a marker
            os.write(0);
            // If writing the marker throws, the delegate never runs and false is returned.
            result = paletteEncoder.a(resource, os);
        } catch (final IOException ioe) {
            // report failure through the result
        }
        return result;
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }
}
