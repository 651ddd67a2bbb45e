/*
 * Gives every RecyclerView item the same 2 dp inset on all four sides and, on first use, pads the
 * RecyclerView itself by that amount.
 */
package com.mivorio.dev660614.app720583;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public PaddingItemDecoration(final Context context) {
        this.padding = DisplayUtils.dpToPx(context, 2f);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

        // Only the left padding is compared. Turning off clip-to-padding lets items scroll through
        // the padded edge.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(this.padding, this.padding, this.padding, this.padding);
            parent.setClipToPadding(false);
        }

        outRect.top = this.padding;
        outRect.bottom = this.padding;
        outRect.left = this.padding;
        outRect.right = this.padding;
    }
}
