/*
 * Cancel listener that SelectImageAction hands to its image selector dialog; it keeps a reference
 * to that action but does nothing on cancel.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

class ImageSelectCancelListener implements DialogInterface.OnCancelListener {
	final SelectImageAction owner;

	ImageSelectCancelListener(SelectImageAction owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
