/*
 * Reloads the user's coupons for one status, asking the my-coupon manager for remote data first.
 * The count is the returned list's size, or 0 when that list is null.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;

class LoadNewMyCouponsTask extends CouponTasks.CouponListTask {
	final CouponTasks couponTasks;
	final int status;

	LoadNewMyCouponsTask(CouponTasks couponTasks, int status) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.status = status;
	}

	@Override
	protected void fillResult(CouponTasks.CouponListResult result) throws Exception {
		result.coupons = couponTasks.zhiyueModel.getMyExtensionDataManager()
				.getMyCouponManager()
				.loadNew(LoadMode.REMOTE_FIRST, status);
		result.count = result.coupons == null ? 0 : result.coupons.size();
	}
}
