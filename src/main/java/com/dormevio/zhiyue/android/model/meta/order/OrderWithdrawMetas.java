/*
 * One page of OrderWithdrawMeta items with an int longNext paging value, filled by deserialization
 * or built from a list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderWithdrawMetas implements Serializable {
	private List<OrderWithdrawMeta> items;
	private int longNext;

	public List<OrderWithdrawMeta> getItems() {
		return items;
	}

	public int getLongNext() {
		return longNext;
	}

	public OrderWithdrawMetas() {
	}

	public OrderWithdrawMetas(List<OrderWithdrawMeta> items) {
	    this.items = items;
	}

	/**
	 * Null-safe count: a response without items gives 0.
	 */
	public int size() {
		return items == null ? 0 : items.size();
	}
}
