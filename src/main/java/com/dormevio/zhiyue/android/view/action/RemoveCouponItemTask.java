/*
 * Removes one coupon, by id, from the list given by list key and status. As an ActionTask it
 * delivers the manager's ActionMessage or any exception to the callback. It keeps CouponTasks only
 * as a field for reaching the model.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RemoveCouponItemTask extends ActionTask {
	final CouponTasks couponTasks;
	final String listKey;
	final int status;
	final String couponId;

	RemoveCouponItemTask(CouponTasks couponTasks, String listKey, int status,
						  String couponId) {
		this.couponTasks = couponTasks;
		this.listKey = listKey;
		this.status = status;
		this.couponId = couponId;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		return couponTasks.zhiyueModel.getOrderManagers().getCouponListManager()
				.removeCouponItem(listKey, status, couponId);
	}
}
