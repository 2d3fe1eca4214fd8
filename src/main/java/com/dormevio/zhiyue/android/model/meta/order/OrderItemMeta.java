/*
 * Holds one shop item's id, title, price, description and stock as strings, read through getters
 * only. The one-argument constructor sets just the id and leaves every other field null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderItemMeta implements Serializable {
	private String itemId;
	private String title;
	private String price;
	private String description;
	private String stock;

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}

	public String getStock() {
		return stock;
	}

	public OrderItemMeta() {
	}

	public OrderItemMeta(String itemId) {
	    this.itemId = itemId;
	}
}
