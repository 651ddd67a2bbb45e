/*
 * Writes a palette resource to Glide's output stream as a serialized SerializablePalette, the form
 * SerializedPaletteDecoder reads, and reports success as a boolean.
 */
package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder {

    @Override
    public final boolean encode(final Object data, final OutputStream os) {
        return encodeSerialized((Resource<Palette>) data, os);
    }

    private static boolean encodeSerialized(final Resource<Palette> resource, final OutputStream os) {
        // Built before the try, so an exception from the resource or the holder is not turned into
        // false.
        final SerializablePalette sp = new SerializablePalette(resource.get());

        boolean result = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(sp);
            // Flushing pushes the object stream's buffered bytes to os; the stream is left open
            // for the caller.
            oos.flush();
            result = true;
        } catch (final IOException e) {
            // report failure through the result
        }
        return result;
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
