/*
 * Removes a coupon for the customer through the my-coupon manager, passing the coupon id and
 * status, and returns the coupon that the manager gives back as the task's single result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class RemoveCustomerCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;
	final int status;

	RemoveCustomerCouponTask(CouponTasks couponTasks, String couponId, int status) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
		this.status = status;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.getMyExtensionDataManager().getMyCouponManager()
				.removeCouponForCustomer(couponId, status);
	}
}
