/*
 * An ActivityHook that always declines: isEnabled is false, getCount is zero, and isViewSupported
 * and isGroupSupported reject every input.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpDragHandler extends ActivityHook {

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
    public boolean isGroupSupported(Activity activity, ViewGroup v, int position) {
        return false;
    }
}
