/*
 * One page of OrderProductMeta items with an int longNext paging value, filled by deserialization
 * or built from a list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderProductMetas implements Serializable {
	private List<OrderProductMeta> items;
	private int longNext;

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public OrderProductMetas() {
	}

	public OrderProductMetas(List<OrderProductMeta> items) {
	    this.items = items;
	}
	/**
	 * A missing items list counts as 0 items, so this never throws.
	 */
	public int size() {
	    return items == null ? 0 : items.size();
	}
}
