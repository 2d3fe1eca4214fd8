/*
 * Pads the two ends of a row of RecyclerView items. The first item gets left spacing, and the last
 * item gets right spacing only when there are more than ten items; every other item gets zero
 * offsets.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int itemCount;

    public SpaceItemDecoration(int space, int itemCount) {
        this.spacing = space;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
            outRect.right = 0;
        } else if (itemCount > 10 && parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
