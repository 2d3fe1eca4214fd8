/*
 * Updates an existing coupon, given by list key and coupon id, with a new title, images, remark,
 * image URL, extra and total; unlike creation, it takes no start time.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

import java.util.List;

class SubmitUpdateCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String listKey;
	final String couponId;
	final String title;
	final List items;
	final String remark;
	final String imageUrl;
	final String extra;
	final int total;

	SubmitUpdateCouponTask(CouponTasks couponTasks, String listKey, String couponId, String title,
			List items, String remark, String imageUrl,
			String extra, int total) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.listKey = listKey;
		this.couponId = couponId;
		this.title = title;
		this.items = items;
		this.remark = remark;
		this.imageUrl = imageUrl;
		this.extra = extra;
		this.total = total;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		// uploadImages runs first as part of evaluating the arguments, so an image upload error
		// ends the task without sending the update.
		return couponTasks.zhiyueModel.getOrderManagers().getCouponListManager()
				.submitUpdateItem(listKey, couponId, title,
						couponTasks.uploadImages(items, couponTasks.zhiyueModel.getSystemManagers()),
						remark, imageUrl, extra, total);
	}
}
