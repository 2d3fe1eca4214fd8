/*
 * A list of order items with an int longNext cursor. size() returns 0 when items is null, so
 * callers can test for emptiness without a null check; the list constructor stores the caller's
 * list itself, not a copy.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderItemMetas implements Serializable {
	private List<OrderItemMeta> items;
	private int longNext;

	public List<OrderItemMeta> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public OrderItemMetas() {
	}

	public OrderItemMetas(List<OrderItemMeta> items) {
	    this.items = items;
	}
	public int size() {
	    return items == null ? 0 : items.size();
	}
}
