/*
 * Delivers a loaded bitmap to an ImageView only if the softly held view still exists and its
 * String tag still matches the requested tag, ignoring case. A view that was reused for another
 * item therefore does not show a stale image.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapTarget implements ThumbnailCache.OnBitmapLoadedListener {

    private final SoftReference<ImageView> imageRef;
    private final String expectedTag;

    public ImageViewBitmapTarget(final ImageView target, final String expectedTag) {
        this.imageRef = new SoftReference<ImageView>(target);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onBitmapLoaded(final BitmapDrawable b) {
        final ImageView imageView = imageRef.get();
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if (tag != null && tag instanceof String) {
                final String uri = (String) tag;
                boolean same = uri != null ? uri.equalsIgnoreCase(expectedTag) : true;
                if (same) {
                    imageView.setImageDrawable(b);
                    // Clearing the tag makes any later delivery for the same request miss the
                    // match.
                    imageView.setTag(null);
                }
            }
        }
    }
}
