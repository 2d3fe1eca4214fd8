/*
 * Click handler for one thumbnail in the share image picker. It hides the picker, shows the
 * preview container again, loads the chosen image into the preview and records its id as the
 * selected image.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareImageClickListener implements View.OnClickListener {

	final ShareImageSelectorListener parent;
	final String imageId;
	
	ShareImageClickListener(ShareImageSelectorListener parent, String imageId) {
		this.parent = parent;
		this.imageId = imageId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parent.activity.imageSelector.setVisibility(View.INVISIBLE);
		parent.container.setVisibility(View.VISIBLE);

		parent.activity.loadImage(parent.imageView, imageId);
		parent.activity.selectedImageId = imageId;
		NBSEventTraceEngine.onClickEventExit();
	}

}
