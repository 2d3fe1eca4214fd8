/*
 * Shows a just-captured frame. It makes the photo view visible and loads capturedFramePath into
 * it. It then records that path as savePath, and re-enables and refreshes the capture layout.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

class PreviewShowTask implements Runnable {

	final PhotoCaptureCallback parent;

	PreviewShowTask(PhotoCaptureCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.outer.activity.photoView.setVisibility(View.VISIBLE);
		// The URI is set directly first, then Glide loads the same path into the same view.
		parent.outer.activity.photoView.setImageURI(Uri.parse(parent.outer.activity.capturedFramePath));
		// Time-based signature so the new capture is not served from the image cache
		Glide.with(parent.outer.activity)
				.load(parent.outer.activity.capturedFramePath)
				.signature(new StringSignature("" + System.currentTimeMillis()))
				.into(parent.outer.activity.photoView);
		// savePath must be set here, because RecordConfirmListener acts only when it is non-empty.
		parent.outer.activity.savePath = parent.outer.activity.capturedFramePath;
		parent.outer.activity.captureLayout.setEnabled(true);
		parent.outer.activity.captureLayout.refresh();
	}
}
