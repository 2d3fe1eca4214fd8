/*
 * Maps an article's image reference to an address it can load, through ImageUrlBuilder.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

/**
 * Turns the image ids of an article's content into addresses to load.
 */
public class ArticleContentTransform {

	/**
	 * An address is returned as it is; an image id becomes its address, resized to the image's size
	 * when that is known.
	 */
	public String getImageUrl(String imageId, ImageInfo info) {
	    if (imageId == null) {
	        return null;
	    }
	    // Full addresses pass through unchanged, so content that mixes ids and addresses works.
	    if (imageId.startsWith("http://") || imageId.startsWith("https://")) {
	        return imageId;
	    }
	    // Both dimensions must be above 0; a missing info, or one with a zero side, falls back to
	    // the original address.
	    if (info != null && info.getWidth() > 0 && info.getHeight() > 0) {
	        return ImageUrlBuilder.getResizedUrl(imageId, info.getWidth(), info.getHeight());
	    }
	    return ImageUrlBuilder.getOriginalUrl(imageId);
	}
}
