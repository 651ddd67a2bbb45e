package com.mivorio.dev660614.app720583;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only palette is serialized, because static keyMap is never part of the stream. writeObject
 * throws NotSerializableException unless palette's runtime type is serializable.
 */
final class SerializablePalette implements Serializable {

    private static final Map<String, android.support.v7.d.c> keyMap;
    static {
        keyMap = new HashMap<String, android.support.v7.d.c>();
        keyMap.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        keyMap.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        keyMap.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        keyMap.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        keyMap.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        keyMap.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        keyMap.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        keyMap.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        keyMap.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        keyMap.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        keyMap.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        keyMap.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        keyMap.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        keyMap.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins the fields with "_" in this fixed order. Swatches with equal fields get equal keys,
     * and the later put replaces the earlier one.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.j);
        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);
        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);
        builder.append("_").append(swatch.i[0]);
        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);
        return builder.toString();
    }
}
