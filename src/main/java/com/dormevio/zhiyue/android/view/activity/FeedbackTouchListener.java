package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class FeedbackTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	FeedbackTouchListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// On the down event the soft keyboard is hidden; returning false leaves the touch to
		// other handlers.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewUtils.hideOrToggleSoftInput(view, activity.getApplicationContext(), true);
		}

		return false;
	}
}
