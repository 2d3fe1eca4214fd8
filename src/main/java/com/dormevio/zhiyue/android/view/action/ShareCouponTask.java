/*
 * Reports a coupon share through the owner's model, passing the coupon id, target, text, platform
 * and share type. It stores the returned action message as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ShareCouponTask extends QueryTask<ActionMessage> {
	final UserSignHelper owner;
	final String couponId;
	final String target;
	final String text;
	final String sharePlatform;
	final int shareType;

	ShareCouponTask(UserSignHelper owner, String couponId, String target,
			String text, String sharePlatform, int shareType) {
		this.owner = owner;
		this.couponId = couponId;
		this.target = target;
		this.text = text;
		this.sharePlatform = sharePlatform;
		this.shareType = shareType;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.shareCoupon(couponId, target, text,
				sharePlatform, shareType);
	}
}
