/*
 * Shows a row that is dragged sideways to uncover a menu laid out after its content. The single
 * child is wider than the row, and the menu's width is how much wider. When a drag is released,
 * the row snaps open or shut by the scroll position. Opening, closing and touch handling all set
 * or clear the open flag, which tracks the last call rather than the live scroll position. Turning
 * scrolling off closes the row and lets touches through to the content.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A row that slides left to show its menu (the views after the row's content, such as a delete
 * button). Let go past half the menu's width it opens, else it closes; its listener hears when
 * sliding starts and when it has opened, so a list keeps one row open at a time.
 */
public class SlidingView extends HorizontalScrollView {

    public interface SlidingButtonListener {
        /**
         * Called from open() as soon as the scroll starts, before it has finished.
         */
        void onOpened(View view);

        /**
         * Called on every ACTION_DOWN and ACTION_MOVE the row handles, so it fires many times
         * during one drag.
         */
        void onSliding(SlidingView view);
    }

    private SlidingButtonListener listener;
    private boolean scrollable = true;
    /**
     * Set by open() and cleared by closeIfOpen(), with no wait for the scroll to finish.
     */
    private boolean open;

    public SlidingView(Context context) {
        this(context, null);
    }

    public SlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No overscroll glow, and no scroll bar, so the row looks like a plain list item.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    /** Off, the row stays closed and touches go to its content. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        if (!scrollable) {
            closeIfOpen();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /** The width of the menu: what the content leaves over of the row's full width. */
    int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // Example: content 480 px wide in a 360 px row gives a 120 px menu; a child no wider than
        // the row gives 0.
        return Math.max(0, child.getWidth() - getWidth());
    }

    public void open() {
        // The flag and the callback change at once, while the smooth scroll is still running.
        smoothScrollTo(menuWidth(), 0);
        open = true;
        if (listener != null) {
            listener.onOpened(this);
        }
    }

    public void closeIfOpen() {
        // Also scrolls back a row that was dragged partway but never opened.
        if (open || getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
        open = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a scrollable row takes the gesture from its children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false leaves the touch unconsumed, so it goes back up to the parent.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onSliding(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Halfway decides: with a 120 px menu, release at 60 opens and at 59 closes. The
                // menuWidth() > 0 test stops a row with no menu from opening on 0 >= 0. Returning
                // true skips the scroll view's own handling of the release, so no fling follows.
                if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
                    open();
                } else {
                    closeIfOpen();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a size or position change a closed row jumps back to 0 without animating; an open
        // row keeps its offset.
        if (changed && !open) {
            scrollTo(0, 0);
        }
    }

    /** The content of the row: its first child's first child, which fills the row's width. */
    public ViewGroup getContent() {
        // Returns null unless the first child is a ViewGroup whose own first child is also a
        // ViewGroup.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
                && ((ViewGroup) child).getChildAt(0) instanceof ViewGroup
                ? (ViewGroup) ((ViewGroup) child).getChildAt(0) : null;
    }
}
