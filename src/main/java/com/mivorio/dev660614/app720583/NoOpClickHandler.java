/*
 * An ActivityHook whose overrides all answer no: it reports itself disabled, has a count of zero,
 * and supports no view and no view group at any position.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpClickHandler extends ActivityHook {

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected int getCount() {
        return 0;
    }

    @Override
    protected boolean isViewSupported(final Activity activity, final View v) {
        return false;
    }

    @Override
    public boolean isGroupSupported(final Activity activity, final ViewGroup v, final int position) {
        return false;
    }
}
