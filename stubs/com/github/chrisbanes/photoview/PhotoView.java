/*
 * Stand-in for the PhotoView library's zoomable image view, which no registry serves here: a plain
 * ImageView with the constructor that layouts use. It shows the photo; it does not zoom or pan.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Only this constructor exists here; the library's PhotoView also has (Context) and (Context,
     * AttributeSet, int) constructors.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
