/*
 * The fields of a new order: product_id, an int quantity, address_id and a comment. The
 * four-argument constructor sets all of them at once, the getters read them back, and there are no
 * setters.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CreateOrderMeta implements Serializable {
	private String product_id;
	private int quantity;
	private String address_id;
	private String comment;

	public CreateOrderMeta() {
	}

	public CreateOrderMeta(String product_id, int quantity, String address_id, String comment) {
		this.product_id = product_id;
		this.quantity = quantity;
		this.address_id = address_id;
		this.comment = comment;
	}

	public String getProduct_id() {
		return product_id;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getComment() {
		return comment;
	}
}
