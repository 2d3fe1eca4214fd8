/*
 * Draws a two-state switch whose state changes only through setState. A click asks the callback
 * for the opposite of the current state and leaves the state alone, so a refused request changes
 * nothing. setState redraws only on a real change, and onDraw places the thumb at one end by the
 * state. The preferred size is 51 by 31 dp, fitted to the parent's constraints.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap does not flip it by itself:
 * it asks the callback (on for an off switch, off for an on one), and the callback sets the new
 * state with setState once it accepts it. Taps are ignored while setCanClick(false).
 */
public class SwitchView extends View {

    /**
     * Told of a tap that asks for the other state. Each name hands over to its synonym, so an
     * implementation supplies the pair it knows.
     */
    public interface SwitchStateCallback {
        /**
         * If an implementation overrides neither name of a pair, the default ends in an empty
         * method and the tap has no effect.
         */
        default void onStateOn() {
            onSwitchOn();
        }

        default void onStateOff() {
            onSwitchOff();
        }

        default void onSwitchOn() {
        }

        default void onSwitchOff() {
        }
    }

    private boolean on;
    private boolean canClick = true;
    private SwitchStateCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * The colours are ARGB ints used for the track when on and when off.
     */
    private int onColor = 0xff4cd964;
    private int offColor = 0xffe5e5e5;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setState(boolean on) {
        // Setting the same state again skips invalidate(), so repeated calls cost no redraw.
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    public boolean getState() {
        return on;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setOnStateChangedListener(SwitchStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClick) {
            // Touches are not consumed at all, so no click happens and the parent may handle them.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The base call runs any OnClickListener first, then the callback is asked for the
        // opposite state.
        boolean handled = super.performClick();
        if (canClick && callback != null) {
            if (on) {
                callback.onStateOff();
            } else {
                callback.onStateOn();
            }
            // With a callback the tap counts as handled even when no OnClickListener ran.
            return true;
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the preferred size unless the spec forbids it: at density 2 the
        // preferred size is 102 by 62 px, an EXACTLY spec forces its own size, and an AT_MOST
        // smaller than the preference caps it.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A corner radius of half the height makes both ends of the track semicircles.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(on ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb sits 6% of the height inside the track: at 62 px high the radius is 31, the
        // inset 3.72 and the thumb radius 27.28.
        float inset = h * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb's centre is one radius from the right end when on and from the left end when
        // off; it jumps there with no animation.
        float cx = on ? w - radius : radius;
        paint.setColor(0xffffffff);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }
}
