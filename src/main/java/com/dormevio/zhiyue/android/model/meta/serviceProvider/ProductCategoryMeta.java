/*
 * A category_id and name pair, both strings, with getters only.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProductCategoryMeta implements Serializable {
	private String category_id;
	private String name;

	public String getCategory_id() {
		return category_id;
	}

	public String getName() {
		return name;
	}
}
