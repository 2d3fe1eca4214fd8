/*
 * Wraps a single ProductMeta in data, null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProductRespMeta implements Serializable {
	private ProductMeta data;

	public ProductMeta getData() {
		return data;
	}
}
