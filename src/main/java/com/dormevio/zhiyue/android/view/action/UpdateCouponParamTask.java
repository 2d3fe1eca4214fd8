/*
 * Sets one named parameter of a coupon to a string value through the model and returns the
 * CouponItemMeta that the model gives back as the single-coupon result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class UpdateCouponParamTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;
	final String name;
	final String paramValue;

	UpdateCouponParamTask(CouponTasks couponTasks, String couponId, String name, String paramValue) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
		this.name = name;
		this.paramValue = paramValue;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.updateCouponParam(couponId, name, paramValue);
	}
}
