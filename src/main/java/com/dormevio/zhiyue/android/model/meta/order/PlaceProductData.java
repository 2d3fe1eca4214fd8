/*
 * Pairs an amount with a type as two ints. The no-argument constructor leaves both at 0 for
 * deserialization to fill, and there are no setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class PlaceProductData implements Serializable {
	private int amount;
	private int type;

	public PlaceProductData() {
	}

	/** One product of an order: how many, and of which kind (the product's type on the server). */
	public PlaceProductData(int amount, int type) {
		this.amount = amount;
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public int getType() {
		return type;
	}
}
