/*
 * Handles the capture-or-album dialog built by ImageSelector. It starts the ImagePicker action for
 * the tapped item and then dismisses the selector's stored dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class ImagePickClickListener implements DialogInterface.OnClickListener {
	final ImageSelector owner;
	final List images;
	final int outputWidth;
	final int outputHeight;
	final boolean cropEnabled;
	final int requestCode;

	ImagePickClickListener(ImageSelector owner, List images, int outputWidth, int outputHeight, boolean cropEnabled,
			int requestCode) {
		this.owner = owner;
		this.images = images;
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;
		this.cropEnabled = cropEnabled;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		switch (item) {
		case 0:
			// The picker's own cropEnabled decides between the video recorder and the still
			// camera. This listener's cropEnabled field plays no part in that choice.
			if (owner.picker.cropEnabled) {
				owner.picker.openVideoRecorder(images);
			} else {
				owner.picker.openCamera();
			}
			owner.dialog.dismiss();
			break;
		case 1:
			// The size rule matches AlbumClickListener: 0 by 0 goes to pickImage, and any other
			// size goes to openAlbum.
			if (outputWidth == 0 && outputHeight == 0) {
				owner.picker.pickImage(cropEnabled, requestCode, images);
			} else {
				owner.picker.openAlbum(requestCode, outputWidth, outputHeight, images);
			}
			owner.dialog.dismiss();
			break;
		}
	}
}
