package com.mivorio.dev660614.app720583;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only palette is serialized, because static keyMap is never part of the stream. writeObject
 * throws NotSerializableException unless palette's runtime type is serializable.
 */
final class SerializablePalette implements Serializable {

    private static final Map<String, android.support.v7.graphics.Target> keyMap;
    static {
        keyMap = new HashMap<String, android.support.v7.graphics.Target>();
        keyMap.put(swatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        keyMap.put(swatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        keyMap.put(swatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        keyMap.put(swatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        keyMap.put(swatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        keyMap.put(swatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        keyMap.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        keyMap.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        keyMap.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        keyMap.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        keyMap.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        keyMap.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        keyMap.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        keyMap.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins the fields with "_" in this fixed order. Swatches with equal fields get equal keys,
     * and the later put replaces the earlier one.
     */
    private static String swatchKey(android.support.v7.graphics.Target swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.isExclusive());
        builder.append("_").append(swatch.getPopulationWeight());
        builder.append("_").append(swatch.getLightnessWeight());
        builder.append("_").append(swatch.getMinimumLightness());
        builder.append("_").append(swatch.getTargetLightness());
        builder.append("_").append(swatch.getMaximumLightness());
        builder.append("_").append(swatch.getSaturationWeight());
        builder.append("_").append(swatch.getMinimumSaturation());
        builder.append("_").append(swatch.getTargetSaturation());
        builder.append("_").append(swatch.getMaximumSaturation());
        return builder.toString();
    }
}
