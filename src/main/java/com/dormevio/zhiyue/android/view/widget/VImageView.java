/*
 * A round image view, centered without scaling, that loads an image from a URL or hides itself
 * when the URL is null or empty.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.image.ImageLoader;

public class VImageView extends RoundImageView {

	public VImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.CENTER);
	}

	public VImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.CENTER);
	}

	public void setData(String imageUrl, String actionUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, this, null);
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		// The click listener is set with actionUrl even when the view is hidden.
		setOnClickListener(new ImageClickListener(this, actionUrl));
	}

}
