/*
 * Time values and pixels are converted by valueToX and xToValue, which leave a thumb-wide inset at
 * each end of the track. On ACTION_DOWN the thumb nearest the touch becomes pressedThumb; later
 * moves go through drag, which keeps the dragged thumb inside the bounds and at least minCutTime
 * from the other thumb. Every change calls invalidate, so onDraw repaints from the stored
 * selection.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that choose a range [selectedMin, selectedMax] within [absoluteMin,
 * absoluteMax] (ms). The two thumbs never come closer than the minimum cut time. The listener hears
 * action 0 when a thumb is pressed, 2 while it is dragged (when notifyWhileDragging) and 1 when it
 * is released.
 */
public class RangeSeekBar extends View {

    public enum Thumb { MIN, MAX }

    public interface OnRangeSeekBarChangeListener {
        void onRangeChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isTouchStart, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    /**
     * This stays 0 until setMin_cut_time is called, which lets the two thumbs meet.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    /**
     * This is null when no drag is in progress; moves are ignored while it is null.
     */
    private Thumb pressedThumb;
    /**
     * It is 12 dp converted to pixels, used both as the drawn thumb width and as the inset at each
     * end of the track.
     */
    private final float thumbWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        this.thumbWidth = 12 * context.getResources().getDisplayMetrics().density;
        setFocusable(true);
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    /**
     * This only clamps to the absolute bounds: unlike drag, it does not enforce minCutTime against
     * the other value, and no listener is notified.
     */
    public void setSelectedMinValue(long value) {
        selectedMin = clamp(value);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = clamp(value);
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private long clamp(long value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    /**
     * For example, with width 300, thumbWidth 12 and a range of 0 to 10000, usable is 276, so
     * value 5000 gives 12 + 5000 * 276 / 10000 = 150. Making span at least 1 avoids dividing by
     * zero when the range is empty.
     */
    private float valueToX(long value) {
        float usable = getWidth() - 2 * thumbWidth;
        long span = Math.max(1, absoluteMax - absoluteMin);
        return thumbWidth + (value - absoluteMin) * usable / span;
    }

    /**
     * This is the inverse of valueToX: x 150 gives ratio 138 / 276 = 0.5, which is value 5000. The
     * ratio is clamped to 0..1, so touches inside the insets map to the ends, and the cast
     * truncates toward absoluteMin.
     */
    private long xToValue(float x) {
        float usable = Math.max(1, getWidth() - 2 * thumbWidth);
        float ratio = Math.max(0f, Math.min(1f, (x - thumbWidth) / usable));
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left thumb is drawn just left of its x and the right thumb just right of its x, so
        // the selected span stays uncovered; its top and bottom edges are thumbWidth / 4 thick.
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left - thumbWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + thumbWidth, getHeight(), paint);
        canvas.drawRect(left, 0, right, thumbWidth / 4, paint);
        canvas.drawRect(left, getHeight() - thumbWidth / 4, right, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // On a tie, such as both thumbs at the same spot, the MIN thumb is chosen.
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax))
                        ? Thumb.MIN : Thumb.MAX;
                // This stops a scrolling parent from taking over the gesture while a thumb is
                // being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(0, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    drag(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(2, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    drag(event.getX());
                    // The release position is applied before action 1 is reported, so the listener
                    // gets the final values.
                    notifyListener(1, false);
                }
                pressedThumb = null;
                return true;
            default:
                // Other actions, such as pointer changes, fall through to View's default handling.
                return super.onTouchEvent(event);
        }
    }

    private void drag(float x) {
        long value = xToValue(x);
        if (pressedThumb == Thumb.MIN) {
            // For example, with minCutTime 3000 and selectedMax 10000, dragging to 9000 gives
            // min(9000, 7000) = 7000. If selectedMax - minCutTime falls below absoluteMin, the
            // result is absoluteMin.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            // This mirrors the MIN case: with selectedMin 2000 and minCutTime 3000, dragging to
            // 4000 gives 5000, and the result never passes absoluteMax.
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
        invalidate();
    }

    private void notifyListener(int action, boolean isTouchStart) {
        if (listener != null) {
            listener.onRangeChanged(this, selectedMin, selectedMax, action, isTouchStart, pressedThumb);
        }
    }
}
