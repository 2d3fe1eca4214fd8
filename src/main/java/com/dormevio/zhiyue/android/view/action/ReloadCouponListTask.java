/*
 * Reloads one coupon list, identified by list key and status, through the coupon list manager of
 * the order managers.
 */
package com.dormevio.zhiyue.android.view.action;

class ReloadCouponListTask extends CouponTasks.CouponListTask {
	final CouponTasks couponTasks;
	final boolean clearFirst;
	final String listKey;
	final int status;

	ReloadCouponListTask(CouponTasks couponTasks, boolean clearFirst, String listKey, int status) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.clearFirst = clearFirst;
		this.listKey = listKey;
		this.status = status;
	}

	@Override
	protected void fillResult(CouponTasks.CouponListResult result) throws Exception {
		// When clearFirst is set, the cached list is emptied before loadNew; count is then the
		// loaded list's size, or 0 for null.
		if (clearFirst)
			couponTasks.zhiyueModel.getOrderManagers().getCouponListManager()
					.clear(listKey, status);
		result.coupons = couponTasks.zhiyueModel.getOrderManagers().getCouponListManager()
				.loadNew(listKey, status);
		result.count = result.coupons == null ? 0 : result.coupons.size();
	}
}
