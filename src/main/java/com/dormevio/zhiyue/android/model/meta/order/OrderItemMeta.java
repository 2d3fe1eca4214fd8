/*
 * One orderable item: its id, title and price as a string. The one-argument constructor sets only
 * itemId and leaves title and price null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderItemMeta implements Serializable {
	private String itemId;
	private String title;
	private String price;

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public OrderItemMeta() {
	}

	public OrderItemMeta(String itemId) {
	    this.itemId = itemId;
	}
}
