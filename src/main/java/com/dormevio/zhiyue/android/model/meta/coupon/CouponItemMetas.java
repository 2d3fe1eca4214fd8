/*
 * One page of coupons with a next string for paging; size returns 0 when items is null, and the
 * list constructor leaves next null.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponItemMetas implements Serializable {
	private List<CouponItemMeta> items;
	private String next;

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public CouponItemMetas() {
	}

	public CouponItemMetas(List<CouponItemMeta> items) {
	    this.items = items;
	}
	public int size() {
	    return items == null ? 0 : items.size();
	}
}
