/*
 * One review: an id, its text, and an int star value that stays 0 when omitted.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ProductReviewMeta implements Serializable {
	private String id;
	private String text;
	private int star;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getStar() {
		return star;
	}
}
