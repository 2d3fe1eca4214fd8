/*
 * A vertical LinearLayoutManager whose smoothScrollToPosition uses its own scroller; that scroller
 * places the target item a fixed 90dp below the list's top instead of using the default snap.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
            position) {
        // A new scroller is made for each call, with the target position set before it starts.
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    // 滚动到目标项时使其停在距顶部 90dp 的位置
    private static class TopSmoothScroller extends LinearSmoothScroller {

        Context context;

        TopSmoothScroller(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference and viewEnd are ignored; the value moves the item's start to boxStart
            // plus 90dp. If 90dp came to 270px, with boxStart 0 and viewStart 400 this returns
            // -130, shifting the item up to 270.
            return DisplayUtils.dp2px(context, 90) + boxStart - viewStart;
        }
    }
}
