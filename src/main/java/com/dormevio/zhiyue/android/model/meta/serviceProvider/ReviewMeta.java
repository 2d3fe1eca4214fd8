/*
 * One review: review_id and text as strings, and an int rating that stays 0 when the response
 * omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ReviewMeta implements Serializable {
	private String review_id;
	private String text;
	private int rating;

	public String getReview_id() {
		return review_id;
	}

	public String getText() {
		return text;
	}

	public int getRating() {
		return rating;
	}
}
