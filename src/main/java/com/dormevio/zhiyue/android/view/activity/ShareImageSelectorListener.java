/*
 * Click handler that opens the share image picker when the ShareActivity has two or more images.
 * It inflates the picker from a ViewStub on first use and swaps it in for the preview container.
 * It then fills the picker's list with one 135 by 135 thumbnail per image, each with a
 * ShareImageClickListener that swaps back.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareImageSelectorListener implements View.OnClickListener {

	final ShareActivity activity;
	final View container;
	final ImageView imageView;

	ShareImageSelectorListener(ShareActivity activity, View container,
			ImageView imageView) {
		this.activity = activity;
		this.container = container;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With no list or a single image there is nothing to choose, so the tap is ignored.
		if (activity.images == null || activity.images.size() < 2) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// A ViewStub can be inflated only once, so the inflated view is kept in imageSelector and
		// reused.
		if (activity.imageSelector == null) {
            ViewStub stub = (ViewStub) activity.findViewById(R.id.selector_holder);
            stub.setLayoutResource(R.layout.share_img_selector);
            activity.imageSelector = stub.inflate();
            activity.imageSelector.setMinimumHeight(135);
        }
		
		activity.imageSelector.setVisibility(View.VISIBLE);
		container.setVisibility(View.INVISIBLE);

		LinearLayout layout = (LinearLayout) activity.imageSelector
				.findViewById(R.id.share_image_list);
		// Earlier thumbnails are cleared so repeated opens do not duplicate them.
		layout.removeAllViews();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(135,
				135);
		params.setMargins(2, 0, 2, 0);

		for (ImageInfo image : activity.images) {
			ImageView img = new ImageView(activity.getApplicationContext());
			img.setLayoutParams(params);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);

			final String id = image.getImageId();
			activity.loadImage(img, id);
			img.setOnClickListener(new ShareImageClickListener(this, id));
			layout.addView(img);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
