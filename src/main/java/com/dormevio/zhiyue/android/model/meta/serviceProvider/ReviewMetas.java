/*
 * A data list of ReviewMeta with a PageMeta page; hasMore() on it is true while current is below
 * total.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.PageMeta;
import java.io.Serializable;
import java.util.List;

public class ReviewMetas implements Serializable {
	private List<ReviewMeta> data;
	private PageMeta page;

	public List<ReviewMeta> getData() {
		return data;
	}

	public PageMeta getPage() {
		return page;
	}
}
