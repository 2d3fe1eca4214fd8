/*
 * Hides the soft keyboard when a touch starts on the view it is attached to, using the rename
 * activity's application context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final VipInfoRenameActivity activity;

    KeyboardHideTouchListener(VipInfoRenameActivity vipInfoRenameActivity) {
        this.activity = vipInfoRenameActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideOrToggleSoftInput(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling of the gesture
        // still runs.
        return false;
    }
}
