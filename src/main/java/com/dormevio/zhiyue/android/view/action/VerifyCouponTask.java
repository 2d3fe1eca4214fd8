/*
 * Asks the model to verify the coupon with the given id in the background and passes the returned
 * CouponItemMeta on as the SingleCouponTask result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class VerifyCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;

	VerifyCouponTask(CouponTasks couponTasks, String couponId) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.verifyCoupon(couponId);
	}
}
