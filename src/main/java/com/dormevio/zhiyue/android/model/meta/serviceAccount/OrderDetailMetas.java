/*
 * A data list of OrderDetailMeta with a PageMeta page whose hasMore() says whether current is
 * still below total.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;
import java.util.List;

public class OrderDetailMetas implements Serializable {
	private List<OrderDetailMeta> data;
	private PageMeta page;

	public List<OrderDetailMeta> getData() {
		return data;
	}

	public PageMeta getPage() {
		return page;
	}
}
