/*
 * Wraps a list of OrderProductMeta items, with no paging field and no size helper.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class ProductRecommendMeta implements Serializable {
	private List<OrderProductMeta> items;

	public List<OrderProductMeta> getItems() {
		return items;
	}
}
