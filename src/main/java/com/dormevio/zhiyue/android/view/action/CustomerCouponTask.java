/*
 * Fetches a single coupon as seen by one customer, passing the coupon id, customer id and customer
 * key to the my-coupon manager. The task is bound to the CouponTasks instance given to its
 * constructor, which also supplies the model.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

class CustomerCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String couponId;
	final String customerId;
	final String customerKey;

	CustomerCouponTask(CouponTasks couponTasks, String couponId, String customerId, String customerKey) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.couponId = couponId;
		this.customerId = customerId;
		this.customerKey = customerKey;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		return couponTasks.zhiyueModel.getMyExtensionDataManager().getMyCouponManager()
				.getCouponForCustomer(couponId, customerId, customerKey);
	}
}
