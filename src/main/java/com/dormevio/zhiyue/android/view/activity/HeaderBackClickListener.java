/*
 * Routes a click on the header's back button to the activity's btnActionHeaderLeft, passing the
 * clicked view on.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * The frame header's back button: hands the click to the screen's btnActionHeaderLeft, which
 * subclasses override to save or confirm before closing.
 */
class HeaderBackClickListener implements View.OnClickListener {
	final ZhiyueActivity activity;

	HeaderBackClickListener(ZhiyueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Whether the screen closes is left entirely to that method.
		activity.btnActionHeaderLeft(view);
	}
}
