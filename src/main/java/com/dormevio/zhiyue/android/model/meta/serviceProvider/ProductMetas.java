/*
 * A data list of ProductMeta with a PageMeta page; page.hasMore() is true while current is below
 * total.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.PageMeta;
import java.io.Serializable;
import java.util.List;

public class ProductMetas implements Serializable {
	private List<ProductMeta> data;
	private PageMeta page;

	public List<ProductMeta> getData() {
		return data;
	}

	public PageMeta getPage() {
		return page;
	}
}
