package com.mivorio.dev660614.app720583;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    /**
     * Receives the palette delivered to a PaletteTarget that holds this callback.
     */
    void onPaletteReady(final Palette palette);
}
