/*
 * One page of OrderProductMeta items. Paging comes from an int nextStatus instead of longNext, and
 * the items can also be set from a given list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class ProductClipMetas implements Serializable {
	private List<OrderProductMeta> items;
	private int nextStatus;

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public int getNextStatus() {
		return nextStatus;
	}

	public ProductClipMetas() {
	}

	public ProductClipMetas(List<OrderProductMeta> items) {
	    this.items = items;
	}

	/**
	 * Gives 0 when items is null instead of throwing.
	 */
	public int size() {
		return items == null ? 0 : items.size();
	}
}
