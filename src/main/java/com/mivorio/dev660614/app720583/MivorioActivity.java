/*
 * Base screen that applies the theme before the window is built, then lets subclasses call
 * initActivity to inflate their layout, set the title and show the up arrow as they choose. Every
 * screen inflates the same about menu and tints its icons white. Item clicks go to
 * ActivityNavigation before the framework default.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, content layout, title, up arrow and the shared options menu.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean shouldShowBackButton();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean shouldShowAds();

    protected abstract void setContentLayout();

    protected int getThemeId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that AppCompat builds the window and action bar from this
        // theme.
        setTheme(getThemeId());
        super.onCreate(savedInstanceState);
    }

    protected final void initActivity() {
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null here, so the up-arrow step is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldShowBackButton());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_menu, menu);
        // The share icon is black; tinted, it shows on the dark action bar.
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.setIconTint(menu.getItem(i), Color.WHITE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityNavigation.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Ads are shown only when an ad provider is named; "none" names none.
     */
    static class ActivityHelper {
        boolean shouldShowAds(Context context, String provider) {
            // Null and "none" both mean no ads; any other provider name turns them on.
            return provider != null && !"none".equals(provider);
        }
    }
}
