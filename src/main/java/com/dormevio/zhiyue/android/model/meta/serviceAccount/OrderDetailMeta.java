/*
 * One order entry: order_id, product_id, title and price as strings, and an int status that stays
 * 0 when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class OrderDetailMeta implements Serializable {
	private String order_id;
	private String product_id;
	private String title;
	private String price;
	private int status;

	public String getOrder_id() {
		return order_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}
}
