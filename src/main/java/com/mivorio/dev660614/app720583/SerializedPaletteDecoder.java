/*
 * Reads a SerializablePalette from a Java object stream and hands back its Palette as a Glide
 * resource, ignoring the requested width and height.
 */
package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

    @Override
    public final Resource<Palette> decode(InputStream in, int width, int height) throws IOException {
        return decodeSerialized(in);
    }

    private static Resource<Palette> decodeSerialized(InputStream in) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(in);
            SerializablePalette sp = (SerializablePalette) ois.readObject();
            return new SimpleResource<>(sp.palette);
        } catch (final Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
