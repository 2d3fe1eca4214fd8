/*
 * Loads order delivery metadata through the CachedProvider hooks, using the API client and
 * delivery store of the DeliveryProvider passed in. The same cacheKey is the request argument and
 * the store key, so a stored copy is filed under the key that was requested.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class DeliveryMetaLoader extends CachedProvider {

	final DeliveryProvider provider;

	/**
	 * Passed as the argument to the delivery API call and used as the file key in the delivery
	 * store.
	 */
	final String cacheKey;

	DeliveryMetaLoader(DeliveryProvider provider, DeviceInfo context,
			String cacheKey) {
		super(context);
		this.provider = provider;
		this.cacheKey = cacheKey;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseDeliveryMeta(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		return provider.apiClient.getOrderDeliveryRaw(cacheKey);
	}

	protected OrderDeliveryMeta parseDeliveryMeta(String fileContent)
			throws ApiException {
		return provider.apiClient.getResponseParser()
				.parseOrderDeliveryMeta(fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		provider.deliveryStore.saveDelivery(fileContent, cacheKey);
	}

	@Override
	protected String readFromStore() throws IOException {
		return provider.deliveryStore.loadDelivery(cacheKey);
	}

	@Override
	protected String getFailureHint() {
		return "delivery";
	}
}
