/*
 * A ViewPager that also carries pendingItem, a page index held until a page is selected.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo screen's pager. pendingItem is cleared once a page is selected.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * Integer rather than int, so null can stand for no pending page.
     */
    Integer pendingItem;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
