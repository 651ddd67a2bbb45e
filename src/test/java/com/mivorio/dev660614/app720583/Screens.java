/*
 * Each helper that triggers main-thread work idles the main looper itself, so callers can check
 * results straight away. MediaRows stands in for MediaStore and numbers its rows in insertion
 * order.
 */
package com.mivorio.dev660614.app720583;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: waiting for background decodes, the long-press context menu, reading streams.
 */
final class Screens {

    /**
     * Folder inside the app's assets that holds the test photos; both asset paths and provider
     * URIs are built on it.
     */
    static final String ASSETS = "Gallery118893/gallery_720583_660614_118893/";

    /** Idles the main looper until the condition holds, for at most five seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is tested before each sleep, so one that is already true returns without
        // waiting. The 10 ms sleep gives background threads time, and the idle runs whatever they
        // posted to the main thread.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more because the last idle may have made the condition true after the
        // loop's final test.
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Long-presses the view and returns the context menu dialog that the window shows. */
    static ListView longPress(View view) {
        view.performLongClick();
        // The long click posts the context menu, so the looper must run before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the latest dialog is an AlertDialog; any other dialog type throws
        // ClassCastException here.
        return ((android.app.AlertDialog) dialog).getListView();
    }

    /** Picks the context menu entry with this title, as a tap on it does. */
    static void pick(ListView list, CharSequence title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by the text of their adapter items, and only the first match is
            // clicked.
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * MediaStore as the app's target SDK sees it: rows keyed by their DATA path. Robolectric's own
     * fake refuses DATA, as newer targets must.
     */
    static final class MediaRows extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        /**
         * Registering under MediaStore.AUTHORITY sends the test's MediaStore inserts and queries
         * to these rows.
         */
        static MediaRows install() {
            MediaRows rows = new MediaRows();
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, rows);
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Row ids are 1-based positions in paths, so the first insert gets id 1.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            // Expects the DATA path as the first selection argument. A duplicated path maps to its
            // first row's id, since indexOf finds the earliest entry.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[] {paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static byte[] read(InputStream in) throws IOException {
        // The stream is always closed when reading ends, including a stream the caller passed in.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] asset(Activity activity, String name) throws IOException {
        return read(activity.getAssets().open(ASSETS + name));
    }
}
