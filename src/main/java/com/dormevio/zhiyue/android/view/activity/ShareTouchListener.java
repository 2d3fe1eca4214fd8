/*
 * Touch listener that hides the soft keyboard on each finger-down and returns false, so the
 * touched view still receives the event.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ShareTouchListener implements View.OnTouchListener {

	final ShareActivity activity;
	
	ShareTouchListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideOrToggleSoftInput(v, activity.getApplicationContext(), true);
        }
        return false;
    }
}
