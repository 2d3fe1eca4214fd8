/*
 * Loads a user's coupon list through the CachedProvider hooks, with the UserExtensionCache
 * supplying the API client and the CouponStore. The status value feeds both the remote query
 * (fetchRawByIdAndType with status and user id) and the store slot, so each status caches
 * separately. The user id reaches only the remote query.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

class MyCouponProvider extends CachedProvider {
	/**
	 * Coupon status that keys the stored copy, e.g. status 1 saves to and reads from the slot for
	 * 1 only.
	 */
	final int status;
	final UserExtensionCache cache;
	final String userId;

	MyCouponProvider(UserExtensionCache cache, DeviceInfo systemManagers,
			int status,String userId) {
		super(systemManagers);
		this.cache = cache;
		this.status = status;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseCoupons(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("UserExtensionProvider", "getContentFromInternet");
		return cache.api.fetchRawByIdAndType(status, userId);
	}

	protected CouponItemMetas parseCoupons(String source) throws ApiException {
		Logger2.d("UserExtensionProvider", "parseContent");
		return cache.api.getResponseParser().parseCouponItemMetas(source);
	}

	@Override
	protected void storeContent(String source) throws IOException {
		Logger2.d("UserExtensionProvider", "storeContent");
		cache.extensionStore.saveCoupons(status, source);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("UserExtensionProvider", "readContentFromStore");
		return cache.extensionStore.readCoupons(status);
	}

	@Override
	protected String getFailureHint() {
		return "my-coupon";
	}
}
