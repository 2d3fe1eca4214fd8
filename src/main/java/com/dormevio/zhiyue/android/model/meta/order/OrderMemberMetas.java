/*
 * Wraps a list of members; the list constructor stores the caller's list itself, so later changes
 * to that list show through getItems.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderMemberMetas implements Serializable {
	private List<OrderMemberMeta> items;

	public List<OrderMemberMeta> getItems() {
		return items;
	}

	public OrderMemberMetas() {
	}

	public OrderMemberMetas(List<OrderMemberMeta> items) {
	    this.items = items;
	}
}
