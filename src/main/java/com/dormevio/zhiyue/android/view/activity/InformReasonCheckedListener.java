/*
 * Keeps the soft keyboard in step with the reason choice. Picking the last radio button focuses
 * the free-text input and passes false to the keyboard helper. Any other choice passes true,
 * clears the input's focus and moves focus back to the group.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class InformReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final InformActivity activity;

	InformReasonCheckedListener(InformActivity informActivity) {
		this.activity = informActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getChildAt(group.getChildCount() - 1).getId() == checkedId) {
			activity.otherReasonInput.requestFocus();
			ViewUtils.hideOrToggleSoftInput(activity.otherReasonInput,
					activity, false);
		} else {
			ViewUtils.hideOrToggleSoftInput(activity.otherReasonInput,
					activity, true);
			activity.otherReasonInput.clearFocus();
			activity.reasonGroup.requestFocus();
		}
	}
}
