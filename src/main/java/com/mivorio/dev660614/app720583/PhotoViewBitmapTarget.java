/*
 * Sets a loaded bitmap on a PhotoView only while the view's String tag still matches the expected
 * tag, ignoring case. The view is held softly so this listener does not keep it alive. A changed
 * or missing tag means the view now shows something else.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapTarget implements ThumbnailCache.OnBitmapLoadedListener {

    private final SoftReference<PhotoView> imageRef;
    private final String expectedTag;

    public PhotoViewBitmapTarget(final PhotoView target, final String expectedTag) {
        this.imageRef = new SoftReference<PhotoView>(target);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onBitmapLoaded(final BitmapDrawable b) {
        final PhotoView imageView = imageRef.get();
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if (tag != null && tag instanceof String) {
                final String uri = (String) tag;
                boolean same = uri != null ? uri.equalsIgnoreCase(expectedTag) : true;
                if (same) {
                    imageView.setImageDrawable(b);
                    // Clearing the tag stops a repeat delivery from matching.
                    imageView.setTag(null);
                }
            }
        }
    }
}
