/*
 * Keeps the running Application in a static field once onCreate runs; getInstance returns null
 * before that.
 */
package com.mivorio.dev660614.app720583;

import android.app.Application;

/**
 * The application object, reachable from code that has no context of its own.
 */
public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MivorioApplication getInstance() {
        return instance;
    }
}
