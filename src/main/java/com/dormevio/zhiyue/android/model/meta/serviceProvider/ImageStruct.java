/*
 * Unlike ImageReviews, sort_order here is an int; the two-argument constructor builds one in code,
 * and the empty one serves deserialization.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * An image of a product with its place in the list.
 */
public class ImageStruct implements Serializable {
	private String image;
	private int sort_order;

	public String getImage() {
		return image;
	}

	public int getSort_order() {
		return sort_order;
	}

	public ImageStruct() {
	}

	public ImageStruct(String image, int sort_order) {
	    this.image = image;
	    this.sort_order = sort_order;
	}
}
