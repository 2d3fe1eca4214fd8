/*
 * Loads one coupon's details by id from the model; couponTasks.super() binds this inner-class
 * subclass to the given CouponTasks instance.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class CouponInfoTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;

	CouponInfoTask(CouponTasks couponTasks, String couponId) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.getCouponInfo(couponId);
	}
}
