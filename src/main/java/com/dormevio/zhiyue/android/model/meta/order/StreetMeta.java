/*
 * A list of OrderProductMeta products, a next cursor kept as a String, and AppCounts counts; every
 * field is null until filled.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

import java.io.Serializable;
import java.util.List;

public class StreetMeta implements Serializable {
	private List<OrderProductMeta> products;
	private String next;
	private AppCounts counts;

	public List<OrderProductMeta> getProducts() {
		return products;
	}

	public String getNext() {
		return next;
	}

	public AppCounts getCounts() {
		return counts;
	}
}
