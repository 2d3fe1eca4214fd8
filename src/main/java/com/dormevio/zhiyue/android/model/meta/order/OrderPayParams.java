/*
 * Wraps a list of OrderPayParam pairs; getQueryParams() returns the stored list itself, null when
 * absent.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderPayParams implements Serializable {
	private List<OrderPayParam> queryParams;

	public List<OrderPayParam> getQueryParams() {
		return queryParams;
	}
}
