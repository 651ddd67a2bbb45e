/*
 * Builds palette targets from a lightness band and a saturation range, aiming saturation at the
 * range's midpoint.
 */
package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets spread over lightness, four vibrant and four muted.
 */
final class PaletteTargets {
    /**
     * Vibrant bands have saturation 0.35 to 1, aimed at 0.675. The lightness bands overlap: for
     * example, 0.75 to 0.85 falls in both FIRST and SECOND.
     */
    static final Target FIRST = target(0.75f, 0.9f, 1f, 0.35f, 1f);
    static final Target SECOND = target(0.55f, 0.7f, 0.85f, 0.35f, 1f);
    static final Target THIRD = target(0.3f, 0.45f, 0.6f, 0.35f, 1f);
    static final Target FOURTH = target(0f, 0.2f, 0.35f, 0.35f, 1f);
    /**
     * Muted bands repeat the same lightness bands with saturation 0 to 0.35, aimed at 0.175.
     */
    static final Target FIFTH = target(0.75f, 0.9f, 1f, 0f, 0.35f);
    static final Target SIXTH = target(0.55f, 0.7f, 0.85f, 0f, 0.35f);
    static final Target SEVENTH = target(0.3f, 0.45f, 0.6f, 0f, 0.35f);
    static final Target EIGHTH = target(0f, 0.2f, 0.35f, 0f, 0.35f);

    private static Target target(float minLightness, float lightness, float maxLightness, float minSaturation, float maxSaturation) {
        return new Target.Builder()
                .setMinimumLightness(minLightness).setTargetLightness(lightness).setMaximumLightness(maxLightness)
                .setMinimumSaturation(minSaturation).setTargetSaturation((minSaturation + maxSaturation) / 2)
                .setMaximumSaturation(maxSaturation)
                .build();
    }
}
