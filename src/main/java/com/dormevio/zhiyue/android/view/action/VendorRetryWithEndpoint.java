/*
 * Acts as a VendorUserQuery retry step. Once vendors have loaded, it reissues the user-key form of
 * queryUser with the same model, user key, load mode, listener, tag and flags, but with one fewer
 * retry. The loaded vendors are ignored; only the retry count changes between attempts.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;

final class VendorRetryWithEndpoint implements VendorUserQuery.VendorRetryStep {

	final ZhiyueModel model;
	final String userKey;
	final CachedProvider.LoadMode queryType;
	final int retries;
	final VendorUserQuery.VendorRetryListener listener;
	final Object tag;
	final boolean forceRefresh;
	final boolean allowCache;

	VendorRetryWithEndpoint(ZhiyueModel model, String userKey,
			CachedProvider.LoadMode queryType, int retries,
			VendorUserQuery.VendorRetryListener listener,
			Object tag, boolean forceRefresh, boolean allowCache) {
		this.model = model;
		this.userKey = userKey;
		this.queryType = queryType;
		this.retries = retries;
		this.listener = listener;
		this.tag = tag;
		this.forceRefresh = forceRefresh;
		this.allowCache = allowCache;
	}

	@Override
	public void onVendorsLoaded(Vendors vendors) {
		// The count drops by one on each step; for example, a step holding 3 reissues the query
		// with 2.
		VendorUserQuery.queryUser(model, userKey, queryType, retries - 1, listener, tag, forceRefresh,
				allowCache);
	}
}
