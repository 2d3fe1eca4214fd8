/*
 * Loads member-card order items through the CachedProvider hooks, using the UserExtensionCache's
 * API client for fetching and parsing and its extensionStore for the saved copy. Parsing yields
 * OrderItemMetas. The user id is passed to the remote query only, not to the store, whose orders
 * slot takes just the raw text.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

class MemberCardProvider extends CachedProvider {
	final UserExtensionCache cache;
	final String userId;

	MemberCardProvider(UserExtensionCache cache, DeviceInfo systemManagers,
			String userId) {
		super(systemManagers);
		this.cache = cache;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseOrders(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("UserExtensionProvider", "getContentFromInternet");
		// The second argument is always null here, so only the user id varies the request.
		return cache.api.fetchRawByPair(userId, null);
	}

	protected OrderItemMetas parseOrders(String source) throws ApiException {
		Logger2.d("UserExtensionProvider", "parseContent");
		return cache.api.getResponseParser().parseOrderItemMetas(source);
	}

	@Override
	protected void storeContent(String source) throws IOException {
		Logger2.d("UserExtensionProvider", "storeContent");
		cache.extensionStore.saveOrders(source);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("UserExtensionProvider", "readContentFromStore");
		return cache.extensionStore.readOrders();
	}

	@Override
	protected String getFailureHint() {
		return "my-member-card";
	}
}
