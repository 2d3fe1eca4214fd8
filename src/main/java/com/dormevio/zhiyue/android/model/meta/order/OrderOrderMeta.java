/*
 * A placed order as the server returns it: ids, the amount as a string, an int status and the
 * buyer. items keeps each line as a loose map, so callers read the keys and cast the values
 * themselves; message carries the other outcome. There are no setters, so the object is read-only
 * once built.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderOrderMeta implements Serializable {
	private String orderId;
	private String itemId;
	private String amount;
	private int status;
	private String buyerId;
	/** The order's items: itemId, title and count of each. */
	private List<Map<String, Object>> items;
	/** The server's word when it places no order (items it refuses). */
	private String message;

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public List<Map<String, Object>> getItems() {
		return items;
	}

	public String getMessage() {
		return message;
	}
}
