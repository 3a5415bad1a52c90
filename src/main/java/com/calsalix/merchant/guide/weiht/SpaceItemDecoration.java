/*
 * Spaces RecyclerView items by mSpace pixels. Every item gets left, right and bottom offsets, and
 * only adapter position 0 also gets a top offset, so neighbouring items are separated by one gap
 * instead of two.
 */
package com.calsalix.merchant.guide.weiht;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    /**
     * 设置分割线宽度
     * @param space 单位：px
     */
    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so every item after the first keeps a top offset of 0.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
