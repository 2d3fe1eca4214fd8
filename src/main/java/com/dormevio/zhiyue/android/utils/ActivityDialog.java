/*
 * Dialog tied to its owning activity, whose dismiss() runs only when certain conditions hold.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.view.ActivityStack;

public class ActivityDialog extends Dialog {
	Activity activity;

	public ActivityDialog(Activity context, int theme) {
		super(context, theme);
		activity = context;
	}

	@Override
	public void dismiss() {
		// Otherwise the call does nothing: this happens if the owner is finishing, the dialog is
		// not showing, or another activity is current on the stack.
		if (activity != null && !activity.isFinishing() && isShowing()
				&& ActivityStack.getInstance().getCurrentActivity() == activity) {
			super.dismiss();
		}
	}

}
