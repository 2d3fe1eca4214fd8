/*
 * A settable pair of item id and type string; both start null, and nothing here checks which type
 * values are allowed.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/**
 * What an article sells: the item to order and its type.
 */
public class SellItem implements Serializable {
	private String itemId;
	private String type;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
