/*
 * Bundles one navigation item's views with its ClipMeta and clip type for the setter classes.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * 导航项视图
 */

public class ClipViewHolder {
	/**
	 * 标题、描述文字
	 */
	public TextView titleView, descView;
	/**
	 * 背景layout
	 */
	public View background, divider;
	/**
	 * 图片view
	 */
	public ImageView img;

	public ClipMeta clipMeta;
	
	/**
	 * Code the setters switch on to pick resource slots.
	 */
	public int clipType;
}
