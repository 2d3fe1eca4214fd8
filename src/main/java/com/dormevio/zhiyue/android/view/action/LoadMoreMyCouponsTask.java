/*
 * Loads the next page of the user's coupons for one status. count takes whatever the my-coupon
 * manager's loadMore returns, and coupons is then read back from getItems for that status.
 */
package com.dormevio.zhiyue.android.view.action;

class LoadMoreMyCouponsTask extends CouponTasks.CouponListTask {
	final CouponTasks couponTasks;
	final int status;

	LoadMoreMyCouponsTask(CouponTasks couponTasks, int status) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.status = status;
	}

	@Override
	protected void fillResult(CouponTasks.CouponListResult result) throws Exception {
		result.count = couponTasks.zhiyueModel.getMyExtensionDataManager()
				.getMyCouponManager().loadMore(status);
		result.coupons = couponTasks.zhiyueModel.getMyExtensionDataManager()
				.getMyCouponManager().getItems(status);
	}
}
