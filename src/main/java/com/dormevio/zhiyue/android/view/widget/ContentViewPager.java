/*
 * ViewPager that can sit inside a scrolling parent. dispatchTouchEvent tells the parent set
 * through setRequestEventView whether it may take over the gesture, based on whether the finger
 * has moved more sideways than vertically. Paging by touch stays off until setScroll(true).
 * onMeasure sizes the pager to the tallest current page measured so far. An optional listener sees
 * each touch event before any of this happens.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ContentViewPager extends ViewPager {
    /**
     * Defaults to false, so swipes are ignored until setScroll(true) is called.
     */
    private boolean scrollEnabled;
    private float downX;
    private float downY;
    /**
     * Holds the tallest page height seen so far. It only grows, so moving to a shorter page keeps
     * the pager at the earlier height.
     */
    private int maxHeight = 0;
    private ViewGroup parent;
    private TouchDispatchListener touchListener;

    public interface TouchDispatchListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's return value is ignored, and the event always continues down the
            // normal dispatch path.
            touchListener.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            // On a down event the parent is blocked from intercepting at once, before the
            // direction is known, and the down point is saved for the move test.
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    float offsetX = Math.abs(ev.getX() - downX);
                    float offsetY = Math.abs(ev.getY() - downY);
                    // Example: a down at (100, 100) followed by a move to (130, 110) gives 30
                    // against 10, so the pager keeps the gesture. Equal offsets hand control back
                    // to the parent.
                    if (offsetX > offsetY) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            // Up and cancel release the parent, so the next gesture starts unblocked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRequestEventView(ViewGroup parent) {
        this.parent = parent;
    }

    public void setOnDispatchEvent(TouchDispatchListener listener) {
        this.touchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The current page is fetched from the adapter and measured with unbounded height to find
        // its natural height; the pager then measures itself at exactly maxHeight. An adapter must
        // be set before the first measure pass.
        View currentView = (View) getAdapter().instantiateItem(this, getCurrentItem());
        int currentHeight = 0;
        if (currentView != null) {
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            currentHeight = currentView.getMeasuredHeight();
        }

        if (currentHeight > maxHeight) {
            maxHeight = currentHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled the pager never intercepts. These two exception types from
        // the base class are logged and treated as no intercept.
        boolean result = false;
        try {
            if (scrollEnabled) {
                result = super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, every event is reported as consumed without paging. An
        // IllegalArgumentException from the base class is logged and reported as not consumed.
        boolean result = true;
        try {
            if (scrollEnabled) {
                result = super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public void setScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
