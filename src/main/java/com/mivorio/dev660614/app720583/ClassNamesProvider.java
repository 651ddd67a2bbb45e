/*
 * Contract for returning an array of class names for a given Context.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;

public interface ClassNamesProvider {

    String[] getClassNamesArray(final Context context);
}
