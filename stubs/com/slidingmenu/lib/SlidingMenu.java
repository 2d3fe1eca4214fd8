// Replacement of the sliding menu library (com.slidingmenu.lib) with the members the app calls: a
// layout that takes over an Activity's content (attachToActivity) and keeps a menu behind it.
// Dragging the content sideways (when the touch mode allows it) uncovers the menu; let go past a
// third of the width it opens, and the opened listener is told.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCH_MODE_MARGIN = 0;
    public static final int TOUCH_MODE_FULLSCREEN = 1;
    public static final int TOUCH_MODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    /** Shrunk name of the listener told when the menu opens. */
    public interface e {
        void Qc();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCH_MODE_MARGIN;
    private int behindOffset;
    private int behindWidth = -1;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private int splitTouchBoundary;
    private OnOpenedListener openedListener;
    private e openListener;
    private boolean open;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlidingMenu(Activity activity, int slideStyle) {
        this(activity);
        attachToActivity(activity, slideStyle);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        // The shadow drawable and its width are stored but never drawn here, unlike the library,
        // which paints a shadow beside the sliding content.
        shadow = getResources().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Touches above this height (from the top) do not drag the menu. */
    public void setSplitTouchModeHeightBoundry(int height) {
        splitTouchBoundary = height;
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    public void setContent(View content) {
        above.removeAllViews();
        above.addView(content);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnOpenListener(e listener) {
        openListener = listener;
    }

    /** Moves the Activity's content into this layout, which takes its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slideStyle argument is ignored, and the content view's children are always moved. A
        // second attach, or a missing content view, simply returns. The library instead throws
        // IllegalArgumentException for a style other than SLIDING_WINDOW or SLIDING_CONTENT, and
        // IllegalStateException when already attached. With SLIDING_WINDOW, the library wraps the
        // window decor's child, title bar included.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || getParent() != null) {
            return;
        }
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return open;
    }

    private int openDistance() {
        int w = behindWidth > 0 ? behindWidth : getWidth() - behindOffset;
        return Math.max(0, w);
    }

    public void showMenu() {
        // This jumps to the open position at once, unlike the library, which scrolls the content
        // there with an animation.
        above.setTranslationX(mode == RIGHT ? -openDistance() : openDistance());
        if (!open) {
            open = true;
            if (openedListener != null) openedListener.onOpened();
            if (openListener != null) openListener.Qc();
        }
    }

    public void showContent() {
        above.setTranslationX(0);
        open = false;
    }

    public void toggle() {
        if (open) showContent(); else showMenu();
    }

    private boolean touchAllowed(MotionEvent ev) {
        if (touchModeAbove == TOUCH_MODE_NONE || ev.getY() < splitTouchBoundary) {
            return false;
        }
        return touchModeAbove == TOUCH_MODE_FULLSCREEN || open || ev.getX() < getWidth() / 10f
                || (mode == RIGHT && ev.getX() > getWidth() * 0.9f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (touchAllowed(ev) && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && touchAllowed(ev);
        }
        float dx = ev.getX() - downX;
        float base = open ? (mode == RIGHT ? -openDistance() : openDistance()) : 0;
        float x = base + dx;
        x = mode == RIGHT ? Math.max(-openDistance(), Math.min(0, x)) : Math.max(0, Math.min(openDistance(), x));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                above.setTranslationX(x);
                behind.setAlpha(1f - fadeDegree * (1f - Math.abs(x) / Math.max(1, openDistance())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(x) > getWidth() / 3f) showMenu(); else showContent();
                return true;
        }
        return true;
    }
}
