/*
 * Captures a Context and an Intent so that an activity launch can be deferred, for example by
 * posting it, and performs the launch when run.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(this.intent);
    }
}
