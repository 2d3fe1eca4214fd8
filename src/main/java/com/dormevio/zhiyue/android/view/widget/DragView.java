/*
 * Image view that moves by translation while its layout position stays fixed. Down records the
 * grip offset and start point. Move clamps the new translation to the parent and flags a drag past
 * the touch slop. Up after a drag reaches the superclass as a cancel, so no click fires.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button that the finger can move inside its parent; a touch that does not move is a
 * tap for its listeners.
 */
public class DragView extends ImageView {

    float downX;
    float downY;
    float startX;
    float startY;
    boolean dragged;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Subtracting the current translation keeps the grip point under the finger
                // instead of letting the view jump. startX and startY keep the raw origin for the
                // slop test.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                startX = event.getRawX();
                startY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                if (parent != null) {
                    // The clamp keeps the view inside its parent: with left 100, right 200 and a
                    // parent 500 wide, x stays within −100..300.
                    x = Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight()));
                    y = Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom()));
                }
                setTranslationX(x);
                setTranslationY(y);
                // Once set, dragged stays true for the rest of the gesture, even if the finger
                // returns near the start.
                if (!dragged && Math.hypot(event.getRawX() - startX, event.getRawY() - startY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // A copy with the same coordinates is sent as a cancel so the pressed state
                    // ends without a click. The copy is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.onTouchEvent(cancel);
                    cancel.recycle();
                    return handled;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
