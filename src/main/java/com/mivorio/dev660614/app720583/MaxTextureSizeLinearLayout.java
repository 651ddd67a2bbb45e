/*
 * Records the canvas's maximum bitmap width and height into BitmapSampler's static fields on the
 * view's first draw when hardware acceleration is on, then stops receiving draw calls.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // LinearLayout skips onDraw by default, so drawing is switched on here for the first pass.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas acceleration check and the maximum-bitmap getters exist only from API 14.
        if (Build.VERSION.SDK_INT >= 14) {
            if (canvas.isHardwareAccelerated()) {
                BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // The limits only need to be read on the first draw
        setWillNotDraw(true);
    }
}
