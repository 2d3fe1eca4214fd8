package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class StreetMeta implements Serializable {
	private List<OrderProductMeta> products;
	private String next;

	public List<OrderProductMeta> getProducts() {
		return products;
	}

	public String getNext() {
		return next;
	}
}
