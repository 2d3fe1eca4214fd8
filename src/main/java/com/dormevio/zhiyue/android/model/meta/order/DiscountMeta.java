/*
 * Holds one discount value as a string, which callers must parse.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class DiscountMeta implements Serializable {
	private String discount;

	public String getDiscount() {
		return discount;
	}
}
