/*
 * One page of ProductReviewMeta items with an int longNext paging value, filled by deserialization
 * or built from a list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class ProductReviewMetas implements Serializable {
	private List<ProductReviewMeta> items;
	private int longNext;

	public List<ProductReviewMeta> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public ProductReviewMetas() {
	}

	public ProductReviewMetas(List<ProductReviewMeta> items) {
	    this.items = items;
	}
	/**
	 * A null items list counts as 0, so callers need no separate null check.
	 */
	public int size() {
	    return items == null ? 0 : items.size();
	}
}
