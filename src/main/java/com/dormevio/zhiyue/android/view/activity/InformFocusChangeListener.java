/*
 * When the watched view gains focus, this checks the last radio button in the reason group, unless
 * that button is already checked.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * 唤起软键盘
 */
class InformFocusChangeListener implements View.OnFocusChangeListener {
	final InformActivity activity;

	InformFocusChangeListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.reasonGroup.getChildAt(
				activity.reasonGroup.getChildCount() - 1).getId() != activity.reasonGroup
				.getCheckedRadioButtonId() && hasFocus) {
			activity.reasonGroup.check(activity.reasonGroup.getChildAt(
					activity.reasonGroup.getChildCount() - 1).getId());
		}
	}
}
