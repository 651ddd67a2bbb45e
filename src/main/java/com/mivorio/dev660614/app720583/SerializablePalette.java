/*
 * Wraps a Palette in a Serializable holder that SerializedPaletteEncoder writes and
 * SerializedPaletteDecoder reads back through Java object streams. A static map, built once when
 * the class loads, indexes fourteen targets by a text key derived from their settings: the six
 * standard Palette targets and the eight PaletteTargets.
 */
package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Static, so it is not part of the serialized form.
     */
    private static final Map<String, Target> keyMap;
    static {
        keyMap = new HashMap<String, Target>();
        keyMap.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        keyMap.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        keyMap.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        keyMap.put(swatchKey(Target.MUTED), Target.MUTED);
        keyMap.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        keyMap.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        keyMap.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        keyMap.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        keyMap.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        keyMap.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        keyMap.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        keyMap.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        keyMap.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        keyMap.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * The key joins the exclusive flag and nine weights and bounds with underscores, so an
     * exclusive target with population weight 0.5 gives a key beginning "true_0.5_". Targets with
     * identical settings get equal keys, and the later put replaces the earlier one in keyMap.
     */
    private static String swatchKey(Target swatch) {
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
