/*
 * Sets a navigation item's image view, choosing per clip between a bundled drawable from
 * IconConfig and a remote image fetched by URL through ImageLoader. applyImage dispatches on show
 * type: types 1 to 3 use the bundled drawable only when fixFontSize is true, and otherwise load
 * the icon URL (type 1, no resize) or the image URL (types 2 and 3, resized). Other show types
 * prefer the bundled drawable whenever one exists. The bundled drawable is used only for built-in
 * clip types (ClipMeta.userDefinedType false) whose slot holds a non-zero id, as judged by
 * hasImageResource.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.setter;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipSizeProvider;
import com.dormevio.zhiyue.android.view.navigation.clip.state.IconConfig;
import com.dormevio.zhiyue.android.view.navigation.clip.view.ClipViewHolder;

public class ClipImageSetter {

	/**
	 * 图片
	 */
	public static void applyImage(ClipViewHolder holder, ClipMeta clip, IconConfig imageRes, ClipSizeProvider clipLayoutInfo, boolean fixFontSize) {
		switch (clip.getShowType()) {
		case 1:
			applyIconForType1(holder, clip, imageRes, clipLayoutInfo, fixFontSize);
			break;
		case 2:
			applyImageForType2(holder, clip, imageRes, clipLayoutInfo, fixFontSize);
			break;
		case 3:
			applyImageForType3(holder, clip, imageRes, clipLayoutInfo, fixFontSize);
			break;
		default:
			applyImageDefault(holder, clip, imageRes, clipLayoutInfo, fixFontSize);
			break;

		}

	}

	private static void applyImageForType3(ClipViewHolder holder,  ClipMeta clip, IconConfig imageRes, ClipSizeProvider clipLayoutInfo, boolean fixFontSize) {
		applyImageOrResource(holder, clip.getImage(), true, clipLayoutInfo, fixFontSize, imageRes);
	}

	private static void applyImageForType2(ClipViewHolder holder, ClipMeta clip, IconConfig imageRes, ClipSizeProvider clipLayoutInfo, boolean fixFontSize) {
		applyImageOrResource(holder, clip.getImage(), true, clipLayoutInfo, fixFontSize, imageRes);
	}

	private static void applyIconForType1(ClipViewHolder holder, ClipMeta clip, IconConfig imageRes, ClipSizeProvider clipLayoutInfo, boolean fixFontSize) {
		applyImageOrResource(holder, clip.getIcon(), false, clipLayoutInfo, fixFontSize, imageRes);
	}

	private static void applyImageDefault(ClipViewHolder holder, ClipMeta clip, IconConfig imageRes, ClipSizeProvider clipLayoutInfo, boolean fixFontSize) {
		// Unlike applyImageOrResource, this path ignores fixFontSize, so a built-in type with a
		// resource always shows the bundled drawable.
		if (!ClipMeta.userDefinedType(holder.clipType) && hasImageResource(holder, imageRes)) {
			applyImageResource(holder, imageRes);
		} else {
			applyImageOrResource(holder, clip.getImage(), true, clipLayoutInfo, fixFontSize, imageRes);
		}
	}

	private static void applyImageOrResource(ClipViewHolder holder, String imgurl, boolean fixSize, ClipSizeProvider clipLayoutInfo, boolean fixFontSize, IconConfig imageRes) {
		// Falls back to loading the URL when the type is user-defined, when fixFontSize is false,
		// or when no resource id is set. For example, built-in type 4 with getResForType4() == 0
		// loads the URL.
		if (!ClipMeta.userDefinedType(holder.clipType) && fixFontSize && hasImageResource(holder, imageRes)) {
			applyImageResource(holder, imageRes);
		} else {
			loadImage(holder, imgurl, fixSize, clipLayoutInfo);
		}
	}

	private static void loadImage(ClipViewHolder holder, String imgurl, boolean fixSize, ClipSizeProvider clipLayoutInfo) {
		// A blank URL skips loading and leaves the current image, but the size below is still
		// applied when fixSize is true.
		if (StringUtils.isNotBlank(imgurl)) {
			ImageLoader.getInstance().displayUrlWithOptions(imgurl, holder.img, ImageLoader.getSplitMenuOptions());
		}
		if (fixSize) {
			// Only mutates the existing layout params, so the new size shows on the view's next
			// layout pass.
			holder.img.getLayoutParams().width = clipLayoutInfo.getWidth();
			holder.img.getLayoutParams().height = clipLayoutInfo.getHeight();
		}
	}

	private static void applyImageResource(ClipViewHolder holder, IconConfig imageRes) {
		// Clip type 17 maps to getOrder(), and clip types without a case leave the image
		// unchanged.
		switch (holder.clipType) {
		case 2:
			holder.img.setImageResource(imageRes.getResForType2());
			break;
		case 3:
			holder.img.setImageResource(imageRes.getResForType3());
			break;
		case 4:
			holder.img.setImageResource(imageRes.getResForType4());
			break;
		case 6:
			holder.img.setImageResource(imageRes.getResForType6());
			break;
		case 10:
			holder.img.setImageResource(imageRes.getResForType10());
			break;
		case 16:
			holder.img.setImageResource(imageRes.getResForType16());
			break;
		case 17:
			holder.img.setImageResource(imageRes.getOrder());
			break;
		case 20:
			holder.img.setImageResource(imageRes.getResForType20());
		default:
			break;

		}
	}

	private static boolean hasImageResource(ClipViewHolder holder, IconConfig imageRes) {

		// Resource ids are positive, so zero (the value of a slot never set) counts as no
		// resource. Unknown clip types return false.
		switch (holder.clipType) {
		case 2:
			return imageRes.getResForType2() > 0;
		case 3:
			return imageRes.getResForType3() > 0;
		case 4:
			return imageRes.getResForType4() > 0;
		case 6:
			return imageRes.getResForType6() > 0;
		case 10:
			return imageRes.getResForType10() > 0;
		case 16:
			return imageRes.getResForType16() > 0;
		case 17:
			return imageRes.getOrder() > 0;
		case 20:
			return imageRes.getResForType20() > 0;
		default:
			return false;
		}
	}

}
