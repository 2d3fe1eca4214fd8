/*
 * Image view that always center-crops and loads a URL through ImageLoader.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.image.ImageLoader;

public class HgImageView extends ImageView {

	public HgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public HgImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	/**
	 * A null or empty URL hides the view; otherwise the image loads with no listener and the view
	 * is shown.
	 */
	public void setImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayUrlWithListener(url, this, null);
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
	}
}
