package com.mivorio.dev660614.app720583;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

    static int maxWidth = 0;
    static int maxHeight = 0;

    public final static Bitmap decodeSampled(InputStream stream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight, but it consumes the stream, which is
        // why it is marked here and reset before the real decode.
        if (!stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        stream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = computeSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try {
            stream.reset();
        } catch (final IOException ioe) {
            // decode from the current position if the stream cannot be reset
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    private final static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // These limits can only lower the request. A maxWidth above 1024 still leaves 1024.
        final int limitWidth = maxWidth > 0 ? maxWidth : 1024;
        final int limitHeight = maxHeight > 0 ? maxHeight : 1024;
        if (reqWidth > limitWidth) {
            reqWidth = limitWidth;
        }
        if (reqHeight > limitHeight) {
            reqHeight = limitHeight;
        }

        // The sample size doubles until both sides fit. For 4000×3000 this gives 4, which yields
        // 1000×750. A failed bounds pass gives -1 sizes and stays at 1.
        while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

}
