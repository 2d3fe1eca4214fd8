/*
 * One page of OrderOrderMeta items plus an int longNext paging value, filled by deserialization or
 * built from a given list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderOrderMetas implements Serializable {
	private List<OrderOrderMeta> items;
	private int longNext;

	public List<OrderOrderMeta> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public OrderOrderMetas() {
	}

	public OrderOrderMetas(List<OrderOrderMeta> items) {
	    this.items = items;
	}
	/**
	 * Gives 0, not an exception, when items is null.
	 */
	public int size() {
	    return items == null ? 0 : items.size();
	}
}
