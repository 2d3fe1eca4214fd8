/*
 * Creates a new coupon in the list named by listKey from its title, images, remark, image URL,
 * extra, total and start time.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

import java.util.List;

class SubmitNewCouponTask extends CouponTasks.SingleCouponTask {
	final CouponTasks couponTasks;
	final String listKey;
	final String title;
	final List items;
	final String remark;
	final String imageUrl;
	final String extra;
	final int total;
	final String startTime;

	SubmitNewCouponTask(CouponTasks couponTasks, String listKey, String title, List items,
						String remark, String imageUrl, String extra, int total, String startTime) {
		couponTasks.super();
		this.couponTasks = couponTasks;
		this.listKey = listKey;
		this.title = title;
		this.items = items;
		this.remark = remark;
		this.imageUrl = imageUrl;
		this.extra = extra;
		this.total = total;
		this.startTime = startTime;
	}

	@Override
	protected CouponItemMeta fetchCoupon() throws Exception {
		// Images are uploaded first through uploadImages in the same background call; if that
		// throws, submitNewItem never runs and no coupon is submitted.
		return couponTasks.zhiyueModel.getOrderManagers().getCouponListManager()
				.submitNewItem(listKey, title,
						couponTasks.uploadImages(items, couponTasks.zhiyueModel.getSystemManagers()),
						remark, imageUrl, extra, total, startTime);
	}
}
