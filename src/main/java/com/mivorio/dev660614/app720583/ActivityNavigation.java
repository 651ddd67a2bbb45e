/*
 * Finds where the running activity sits in a string-array resource of class names, and sends
 * toolbar selections of the home and about items to InterstitialLauncher; any other item returns
 * false.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityNavigation {
    static int getActivityIndex(Context context) {
        int result = -1;
        String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
        String currentClass = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        for (int i = 0, classesLength = classes.length; i < classesLength; i++) {
            String className = classes[i];
            // Entries are relative to the package, so with package "a.b" the entry "Main" matches
            // class "a.b.Main"; the first match wins, and -1 means no entry matched.
            if (currentClass.equals(prefix + className)) {
                result = i;
                break;
            }
        }
        return result;
    }

    static boolean handleOptionsItem(final AppCompatActivity activity, final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                result = InterstitialLauncher.onHomeSelected(activity);
                break;

            case R.id.about:
                result = InterstitialLauncher.onAboutSelected(activity);
                break;
        }
        return result;
    }
}
