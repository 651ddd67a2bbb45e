/*
 * Keeps one process-wide cache of decoded asset photos. getThumbnail answers hits at once. On a
 * miss it queues a decode on a single worker thread, which stores the drawable in the LRU cache
 * and posts it to the listener on the main thread. Decodes run one at a time in request order, and
 * a failed decode reaches no listener.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset photos off the main thread and keeps them in memory, bounded by bytes.
 */
public final class ThumbnailCache {

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(BitmapDrawable b);
    }

    private static ThumbnailCache instance;

    private final AssetManager assets;
    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LruCache<String, BitmapDrawable> cache;

    private ThumbnailCache(final Context context) {
        this.assets = context.getAssets();
        this.resources = context.getResources();
        // An eighth of the memory the VM may use.
        this.cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Entries are weighed in bytes to match the byte budget, rather than counted one
                // each.
                return value.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ThumbnailCache getInstance(final Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared cache holds on to no activity
            // after it closes.
            instance = new ThumbnailCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting a decode whose result goes to the
     * listener on the main thread.
     */
    public BitmapDrawable getThumbnail(final String assetPath, final OnBitmapLoadedListener listener) {
        final BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                // A null drawable, from a failed open or decode, posts nothing, so the caller
                // keeps whatever the view already showed.
                if (drawable != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(final String assetPath) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream stream = new BufferedInputStream(assets.open(assetPath))) {
            final Bitmap bitmap = BitmapSampler.decodeSampled(stream);
            if (bitmap == null) {
                return null;
            }
            final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // Called from the worker thread; LruCache synchronizes its own methods.
            cache.put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }
}
