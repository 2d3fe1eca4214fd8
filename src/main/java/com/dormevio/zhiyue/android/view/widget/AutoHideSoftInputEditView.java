/*
 * Hides the keyboard from two hooks, losing focus and a back key release seen before the input
 * method, and both end in hideSoftInput. The touch hook acts only after setRequestEventView, and
 * only while the text can scroll.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A text field that puts the soft keyboard away by itself when it loses the focus or when back is
 * pressed while the keyboard is up. Inside a scrolling parent (setRequestEventView), a field whose
 * own text scrolls keeps the gesture from the parent while the finger is down.
 */
public class AutoHideSoftInputEditView extends EditText {

    ViewGroup requestEventView;

    public AutoHideSoftInputEditView(Context context) {
        super(context);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after the base handling, so focus has already moved when the keyboard is asked to
        // hide.
        if (!focused) {
            hideSoftInput();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees back before the keyboard consumes it; reacting only to ACTION_UP
        // handles the key once, clearFocus then drops the focus too, and the event still goes on
        // to the base.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hideSoftInput();
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /** The scrolling parent that must not take the field's own scroll gestures. */
    public void setRequestEventView(ViewGroup parent) {
        this.requestEventView = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (requestEventView != null && (canScrollVertically(1) || canScrollVertically(-1))) {
            int action = event.getActionMasked();
            // Down and move keep the parent from intercepting; up or cancel releases it, so the
            // parent scrolls again on the next gesture.
            boolean holding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            requestEventView.requestDisallowInterceptTouchEvent(holding);
        }
        return super.onTouchEvent(event);
    }

    public void hideSoftInput() {
        // The window token ties the request to this view's window; when the service is missing,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
