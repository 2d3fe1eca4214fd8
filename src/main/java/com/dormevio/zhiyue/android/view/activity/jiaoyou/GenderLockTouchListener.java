/*
 * Locks a gender control: each touch is consumed, and lifting the finger shows a "gender cannot be
 * changed" toast.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.MotionEvent;
import android.view.View;

class GenderLockTouchListener implements View.OnTouchListener {
    final JiaoyouEditPage page;

    GenderLockTouchListener(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            page.showToast("性别不能修改");
        }
        // Because every action is consumed, including ACTION_DOWN, the view's own click handling
        // never starts.
        return true;
    }
}
