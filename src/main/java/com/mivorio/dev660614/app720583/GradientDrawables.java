/*
 * Builds a vertical gradient drawable that fades from transparent at the top to a mostly opaque
 * black at the bottom. It caches the drawable in a small LRU cache keyed by the fill color.
 * Because the color is fixed, the cache holds a single entry, and every call after the first
 * returns the same Drawable instance.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

    private static final LruCache<Integer, Drawable> gradientCache = new LruCache<Integer, Drawable>(10);

    public static Drawable getGradientDrawable() {
        final int color = android.graphics.Color.argb(0xE5, 0x00, 0x00, 0x00);

        Drawable d = gradientCache.get(color);
        if (d == null) {

            final float intensity = 1f;
            final float rampPower = 3f;

            final float x0 = 0.0f;
            final float y0 = 0.0f;
            final float x1 = 0.0f;
            final float y1 = 1f;

            // Generate the gradient pixels, ramping from no color up to the
            // fill color along a power curve.
            final int gradientPixelCount = 12;
            // Math.max keeps at least two stops, so the divisor length - 1 below is never zero.
            final int[] gradientPixels = new int[Math.max(gradientPixelCount, 2)];
            final int factorRed = android.graphics.Color.red(color);
            final int factorGreen = android.graphics.Color.green(color);
            final int factorBlue = android.graphics.Color.blue(color);
            final int factorAlpha = android.graphics.Color.alpha(color);
            for (int i = 0; i < gradientPixels.length; i++) {
                // Opacity is (i / 11) cubed. For i = 5 that is about 0.094, giving alpha (int)(229
                // * 0.094) = 21, while i = 11 gives the full 229 (0xE5).
                final float opacity = (float) Math.pow(i * 1.0f / (gradientPixels.length - 1), rampPower);
                final float bounded = Math.max(0, Math.min(1.0f, opacity));
                final int alpha = (int) (factorAlpha * bounded * intensity);
                gradientPixels[i] = android.graphics.Color.argb(alpha, factorRed, factorGreen, factorBlue);
            }

            PaintDrawable pdg = new PaintDrawable();
            pdg.setShape(new RectShape());
            ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // Called on each size change, so the gradient spans the drawable's current
                    // height from top (y0 = 0) to bottom (y1 = 1), and CLAMP holds the end colors
                    // beyond it.
                    return new LinearGradient(x0 * width, y0 * height,
                            x1 * width, y1 * height,
                            gradientPixels, null, Shader.TileMode.CLAMP);
                }
            };
            pdg.setShaderFactory(sf);
            d = pdg;

            gradientCache.put(color, d);
        }

        return d;
    }

}
