/*
 * A data list of ProviderMeta with a PageMeta page, the same paging shape as ProductMetas and
 * ReviewMetas.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.PageMeta;
import java.io.Serializable;
import java.util.List;

public class ProviderMetas implements Serializable {
	private List<ProviderMeta> data;
	private PageMeta page;

	public List<ProviderMeta> getData() {
		return data;
	}

	public PageMeta getPage() {
		return page;
	}
}
