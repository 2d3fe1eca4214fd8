package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Follows a feed's scrolling. Once the list is scrolled past SHOW_AFTER rows, a "back to top"
 * button floats over the list (when its container can hold one over the list); a tap scrolls the
 * list back, and the button goes away near the top.
 */
public class ScrollTracker {

    static final int SHOW_AFTER = 10;

    final Context context;
    final ViewGroup container;
    AbsListView list;
    TextView topButton;
    int firstVisibleItem;

    public ScrollTracker(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.list = view;
        this.firstVisibleItem = firstVisibleItem;
        boolean show = firstVisibleItem > SHOW_AFTER;
        if (show) {
            TextView button = topButton();
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        } else if (topButton != null) {
            topButton.setVisibility(View.GONE);
        }
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    /** Scrolls the list back to its first row. */
    public void scrollToTop() {
        if (list != null) {
            list.setSelection(0);
        }
        if (topButton != null) {
            topButton.setVisibility(View.GONE);
        }
    }

    TextView topButton() {
        if (topButton != null && topButton.getParent() == container) {
            return topButton;
        }
        if (!(container instanceof FrameLayout) && !(container instanceof RelativeLayout)) {
            return null;
        }
        TextView button = new TextView(context);
        button.setText("顶部");
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(0xCCFFFFFF);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        int margin = size / 3;
        button.setOnClickListener(new TopClickListener(this));
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
            params.setMargins(margin, margin, margin, margin);
            container.addView(button, params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(margin, margin, margin, margin);
            container.addView(button, params);
        }
        topButton = button;
        return button;
    }

    /** The "back to top" button. */
    static class TopClickListener implements View.OnClickListener {
        final ScrollTracker tracker;

        TopClickListener(ScrollTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onClick(View v) {
            tracker.scrollToTop();
        }
    }
}
