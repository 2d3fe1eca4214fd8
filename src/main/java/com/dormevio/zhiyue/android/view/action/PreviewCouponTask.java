/*
 * Requests a preview of one coupon by id from the model and returns the resulting CouponItemMeta
 * as the single-coupon result of the enclosing CouponTasks.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class PreviewCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;

	PreviewCouponTask(CouponTasks couponTasks, String couponId) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.previewCoupon(couponId);
	}
}
