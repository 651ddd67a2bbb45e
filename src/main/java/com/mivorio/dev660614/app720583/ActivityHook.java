/*
 * Declares what a per-screen hook must answer: whether it is on, a count, and whether it applies
 * to a given view, or to a group at a given position.
 */
package com.mivorio.dev660614.app720583;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A per-screen hook on a kind of gesture, and the views and groups it takes part in.
 */
public abstract class ActivityHook {

    protected abstract boolean isEnabled();

    protected abstract int getCount();

    protected abstract boolean isViewSupported(Activity activity, View v);

    public abstract boolean isGroupSupported(Activity activity, ViewGroup v, int position);
}
