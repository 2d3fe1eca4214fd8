/*
 * Puts the soft keyboard away at the first finger-down of any touch the view it is set on
 * receives, using the activity passed in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * A touch outside the fields of the profile step puts the keyboard away.
 */
class RootLayoutTouchListener implements View.OnTouchListener {
    final VipCodeLoginRegestUserInfoActivity activity;

    RootLayoutTouchListener(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideOrToggleSoftInput(v, activity, true);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
