/*
 * Touch listener that hides the soft keyboard for the bound view when a gesture is cancelled. It
 * still hands every event to the touched view's own onTouchEvent and returns its result.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class SoftInputHideOnCancelListener implements View.OnTouchListener {
    final View view;
    final Context context;

    SoftInputHideOnCancelListener(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            ViewUtils.hideOrToggleSoftInput(view, context, true);
        }
        return v.onTouchEvent(event);
    }
}
