/*
 * order_id, text and an int rating have getters only; images is the one field with a setter and
 * takes a list of ImageReviews.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;
import java.util.List;

public class PostReviewMeta implements Serializable {
	private String order_id;
	private String text;
	private int rating;
	private List<ImageReviews> images;

	public String getOrder_id() {
		return order_id;
	}

	public String getText() {
		return text;
	}

	public int getRating() {
		return rating;
	}

	public List<ImageReviews> getImages() {
		return images;
	}

	public void setImages(List<ImageReviews> images) {
		this.images = images;
	}
}
