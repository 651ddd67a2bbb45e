package com.mivorio.dev660614.app720583;

public interface PaletteCallback {
    /**
     * Receives the palette delivered to a PaletteTarget that holds this callback.
     */
    void onPaletteReady(final android.support.v7.graphics.Palette palette);
}
