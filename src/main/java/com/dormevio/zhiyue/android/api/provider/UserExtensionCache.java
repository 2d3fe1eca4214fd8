/*
 * Front for a user's coupons and member-card orders. Each get call builds a fresh MyCouponProvider
 * or MemberCardProvider that loads with the given mode, sharing this object's API client and the
 * CouponStore rooted at the "user" cache folder. Coupon lists can also be written back as JSON by
 * status.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.storage.CouponStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

public class UserExtensionCache {
	private final DeviceInfo systemManagers;
	ZhiyueApi api;
	final CouponStore extensionStore;

	public UserExtensionCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.systemManagers = systemManagers;
		this.api = api;
		extensionStore = new CouponStore(new UserRootDir(this, systemManagers));
	}

	public CouponItemMetas getCouponList(CachedProvider.LoadMode mode, int status,
			String userId) throws ApiException, HttpException,
			NetworkException, IOException {
		Logger2.d("UserExtensionProvider", "getMyCouponList " + mode);
		CouponItemMetas metas;
		// a concrete user id always bypasses the cache
		if(userId!=null &&!userId.equals("0")){
			mode = CachedProvider.LoadMode.REMOTE_ONLY;
		}
			
		metas = (CouponItemMetas) new MyCouponProvider(this, systemManagers, status, userId)
				.load(mode);
		return metas;
	}
	
	/**
	 * Serialises the list with JsonWriter and saves it under status; any exception, from
	 * serialising or saving, is caught and handed to clear(status) instead of reaching the caller.
	 */
	public void saveCouponList(int status, CouponItemMetas list) {
		try {
			String content = JsonWriter.toJson(list);
			extensionStore.saveCoupons(status, content);

		} catch (Exception ex) {
			clear(status);
		}
	}
	
	public void clear(int status) {
	}
	
	public OrderItemMetas getOrderList(CachedProvider.LoadMode mode,
			String userId) throws ApiException, HttpException,
			NetworkException, IOException {
		Logger2.d("UserExtensionProvider", "getMyCouponList " + mode);
		OrderItemMetas metas;
		// Same rule as for coupons: any user id other than null or "0" forces REMOTE_ONLY.
		if(userId!=null &&!userId.equals("0")){
			mode = CachedProvider.LoadMode.REMOTE_ONLY;
		}
			
		metas = (OrderItemMetas) new MemberCardProvider(this, systemManagers, userId)
				.load(mode);
		return metas;
	}

}
