/*
 * Swallows every touch on a gender control and shows a "gender cannot be changed" toast once per
 * tap.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.MotionEvent;
import android.view.View;

class GenderEditTouchListener implements View.OnTouchListener {
    final JiaoyouEditPage page;

    GenderEditTouchListener(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            page.showToast("性别不能修改");
        }
        // Returning true consumes the event, so the control underneath never reacts to it.
        return true;
    }
}
