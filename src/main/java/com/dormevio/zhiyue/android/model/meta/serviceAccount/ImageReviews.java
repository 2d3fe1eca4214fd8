/*
 * An image string with a sort_order kept as a String. Both fields are settable, so a list of them
 * can be built, as in the images list of PostReviewMeta.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class ImageReviews implements Serializable {
	private String image;
	private String sort_order;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}
}
