/*
 * A coupon list wrapper whose size treats a null list as empty, so callers need no null check
 * before counting.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponClipMetas implements Serializable {
	private List<CouponItemMeta> items;

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public CouponClipMetas() {
	}

	public CouponClipMetas(List<CouponItemMeta> items) {
	    this.items = items;
	}

	public int size() {
		return items == null ? 0 : items.size();
	}
}
