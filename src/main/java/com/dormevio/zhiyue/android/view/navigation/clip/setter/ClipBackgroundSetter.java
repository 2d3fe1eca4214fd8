/*
 * Paints a navigation item's background from its ClipMeta. applyBackground picks by show type:
 * either a drawable resource chosen from ColorConfig by the holder's clip type, or a color parsed
 * from the clip's bg string. Parsed colors go through parseColorDrawable, which keeps a static
 * cache keyed by that string; the method is synchronized so concurrent callers share the map.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.setter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ColorConfig;
import com.dormevio.zhiyue.android.view.navigation.clip.view.ClipViewHolder;

import java.util.HashMap;

public class ClipBackgroundSetter {

	/**
	 * 背景色缓存
	 */
	private final static HashMap<String, ColorDrawable> drawableCache = new HashMap<String, ColorDrawable>();

	/**
	 * When first is true nothing is applied. Otherwise show type 0 uses the resource background
	 * and 1 uses the color. Any other show type leaves the background as it was.
	 */
	public static void applyBackground(ClipViewHolder holder, ClipMeta appClip, ColorConfig backgroundRes, boolean first) {
		if (!first) {
			switch (appClip.getShowType()) {

			case 0:
				// 背景有图片
				applyBackgroundRes(holder, backgroundRes);
				break;
			case 1:
				// 背景没有图片背景是颜色
				applyBackgroundColor(holder, appClip);
				break;
			}
		}
	}

	/**
	 * 背景颜色
	 */
	private static void applyBackgroundColor(ClipViewHolder holder, ClipMeta appClip) {
		// A blank bg leaves whatever background the view already had.
		if (StringUtils.isNotBlank(appClip.getBg())) {
			ColorDrawable drawable = parseColorDrawable(appClip.getBg());
			holder.background.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * 背景图
	 */
	private static void applyBackgroundRes(ClipViewHolder holder, ColorConfig backgroundRes) {
		applyBackgroundResByType(holder, backgroundRes);
	}

	/**
	 * 按类别赋值背景图
	 */
	private static void applyBackgroundResByType(ClipViewHolder holder, ColorConfig backgroundRes) {
		// Clip type 17 takes the order value, and clip types without a case keep their current
		// background.
		switch (holder.clipType) {
		case 2:
			holder.background.setBackgroundResource(backgroundRes.getResForType2());
			break;
		case 3:
			holder.background.setBackgroundResource(backgroundRes.getResForType3());
			break;
		case 4:
			holder.background.setBackgroundResource(backgroundRes.getResForType4());
			break;
		case 6:
			holder.background.setBackgroundResource(backgroundRes.getResForType6());
			break;
		case 10:
			holder.background.setBackgroundResource(backgroundRes.getResForType10());
			break;
		case 17:
			holder.background.setBackgroundResource(backgroundRes.getOrder());
			break;
		case 20:
			holder.background.setBackgroundResource(backgroundRes.getResForType20());
			break;
		default:
			break;
		}
	}

	/**
	 * 解析背景色
	 */
	public static synchronized ColorDrawable parseColorDrawable(String bg) {
		ColorDrawable drawable = drawableCache.get(bg);
		if (drawable == null) {
			// Prepends an alpha byte to form #AARRGGBB, so "ff0000" becomes "#ccff0000". Input
			// that isn't six hex digits makes Color.parseColor throw. The cache never evicts, so
			// it grows with each distinct string.
			String bgColor = "#cc" + bg;
			drawable = new ColorDrawable(Color.parseColor(bgColor));
			drawableCache.put(bg, drawable);
		}
		return drawable;
	}

}
