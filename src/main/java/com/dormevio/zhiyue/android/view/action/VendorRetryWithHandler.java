/*
 * Acts as a VendorUserQuery retry step. Once vendors have loaded, it reissues the handler form of
 * queryUser with the same model, load mode, handler, tag and flags, but with one fewer retry. The
 * loaded vendors are ignored; only the retry count changes between attempts.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;

final class VendorRetryWithHandler implements VendorUserQuery.VendorRetryStep {

	final ZhiyueModel model;
	final CachedProvider.LoadMode queryType;
	final int retries;
	final VendorUserQuery.VendorResultHandler handler;
	final Object tag;
	final boolean forceRefresh;
	final boolean allowCache;

	VendorRetryWithHandler(ZhiyueModel model, CachedProvider.LoadMode queryType, int retries,
			VendorUserQuery.VendorResultHandler handler, Object tag, boolean forceRefresh,
			boolean allowCache) {
		this.model = model;
		this.queryType = queryType;
		this.retries = retries;
		this.handler = handler;
		this.tag = tag;
		this.forceRefresh = forceRefresh;
		this.allowCache = allowCache;
	}

	@Override
	public void onVendorsLoaded(Vendors vendors) {
		// The count drops by one on each step; for example, a step holding 1 reissues the query
		// with 0.
		VendorUserQuery.queryUser(model, queryType, retries - 1, handler, tag, forceRefresh, allowCache);
	}
}
