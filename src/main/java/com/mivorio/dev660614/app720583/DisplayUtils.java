/*
 * Converts dp to whole pixels as density times dp, truncated: at density 2.625, 2dp gives 5.25, so
 * 5.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {

    public static int dpToPx(final Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
