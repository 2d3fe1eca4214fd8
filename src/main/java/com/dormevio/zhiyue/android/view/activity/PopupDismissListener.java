/*
 * Restores the ExpertSearchActivity window to full opacity when the popup is dismissed, by writing
 * alpha 1.0 back into the window's layout attributes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ExpertSearchActivity searchActivity;

	PopupDismissListener(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams attributes = searchActivity.getWindow().getAttributes();
		attributes.alpha = 1.0F;
		searchActivity.getWindow().setAttributes(attributes);
	}
}
