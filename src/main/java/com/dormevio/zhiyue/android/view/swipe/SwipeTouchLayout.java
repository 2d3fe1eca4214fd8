/*
 * Frame layout that tells taps from swipes and reports swipes to a TouchListener.
 * onInterceptTouchEvent records the down point and notifies the listener. Once a move covers at
 * least the system touch slop, it takes the gesture from the children. onTouchEvent then forwards
 * moves and the final up. isSwiping is shared by both methods and reset on each down.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeTouchLayout extends FrameLayout {

    private float downX;
    private float downY;
    private boolean isSwiping;

    TouchListener touchListener;

    public SwipeTouchLayout(Context context) {
        super(context);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        boolean ret = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSwiping = false;
                downX = event.getX();
                downY = event.getY();
                if (touchListener != null) {
                    // The listener hears every down, even one that ends as a tap on a child.
                    touchListener.onTouchDown(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isSwiping) {
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Straight-line distance from the down point; e.g. dx 6 and dy 8 give 10, which
                // counts as a swipe when the scaled slop is 10 or less.
                double distance = Math.sqrt(dx * dx + dy * dy);

                // Once isSwiping is set it stays set until the next down, so later moves are
                // intercepted even if the finger returns near the start.
                if (isSwiping || Math.abs(distance) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isSwiping = true;
                    ret = true;
                }
            default:
                break;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp(event);
                }
                // For an up that was not a swipe the event is reported as unhandled, but the
                // listener has still been told about it.
                if (!isSwiping){
                    ret = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onSwipeMove(this, event);
                }
                break;
            default:
                ret = super.onTouchEvent(event);
        }
        return ret;
    }

    public void setSwipeTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchDown(MotionEvent ev);

        void onSwipeMove(View view, MotionEvent ev);

        void onTouchUp(MotionEvent ev);
    }
}
