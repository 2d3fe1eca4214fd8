/*
 * Handles the album-or-cancel dialog built by ImageSelector. Item 0 starts picking with the
 * settings captured at construction, and item 1 only closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class AlbumClickListener implements DialogInterface.OnClickListener {
	final ImageSelector owner;
	final int outputWidth;
	final int outputHeight;
	final boolean cropEnabled;
	final int requestCode;
	final List images;

	AlbumClickListener(ImageSelector owner, int outputWidth, int outputHeight, boolean cropEnabled, int requestCode,
			List images) {
		super();
		this.owner = owner;
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;
		this.cropEnabled = cropEnabled;
		this.requestCode = requestCode;
		this.images = images;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// When width and height are both 0 it uses pickImage, with cropEnabled as the first
			// argument. Any other size, such as 300 by 0, opens the sized album.
			if (outputWidth == 0 && outputHeight == 0) {
				owner.picker.pickImage(cropEnabled, requestCode, images);
			} else {
				owner.picker.openAlbum(requestCode, outputWidth, outputHeight, images);
			}
			// This dismisses the selector's stored dialog, not the one passed to onClick.
			owner.dialog.dismiss();
			break;
		case 1:
			dialog.dismiss();
			break;
		}
	}

}
