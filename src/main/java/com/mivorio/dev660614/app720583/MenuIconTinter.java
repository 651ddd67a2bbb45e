/*
 * Tints a menu item's icon with one color and skips a null item or icon. Wrapping the icon and
 * calling mutate() keep the tint from spreading to other users of the same drawable.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void setIconTint(final MenuItem item, final int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon);
                DrawableCompat.setTint(icon.mutate(), color);
                item.setIcon(icon);
            }
        }
    }
}
