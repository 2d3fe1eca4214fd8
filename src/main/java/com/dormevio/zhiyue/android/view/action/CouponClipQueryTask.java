/*
 * Fetches coupon clips for one clip key and clip type through the coupon clip manager, filling the
 * QueryTask holder's result list and count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;

class CouponClipQueryTask extends QueryTask<CouponClipMetas> {
	final CouponTasks couponTasks;
	final boolean refresh;
	final boolean clearFirst;
	final String clipKey;
	final String clipType;

	CouponClipQueryTask(CouponTasks couponTasks, boolean refresh, boolean clearFirst, String clipKey,
                        String clipType) {
		this.couponTasks = couponTasks;
		this.refresh = refresh;
		this.clearFirst = clearFirst;
		this.clipKey = clipKey;
		this.clipType = clipType;
	}

	@Override
	protected void query(QueryTask<CouponClipMetas>.QueryResult holder) throws Exception {
		// A refresh may first clear the cached clips and then load the first page; count is that
		// page's size, or 0 when the manager returns null.
		if (refresh) {
			if (clearFirst)
				couponTasks.zhiyueModel.getOrderManagers().getCouponClipManager()
						.clear(clipKey, clipType);

			holder.result = couponTasks.zhiyueModel.getOrderManagers()
					.getCouponClipManager().loadNew(clipKey, clipType, null);
			holder.count = holder.result == null ? 0 : holder.result.size();
		} else {
			// Paging: count takes whatever loadMore returns, and result is then read back
			// separately with getItems for the same key and type.
			holder.count = couponTasks.zhiyueModel.getOrderManagers().getCouponClipManager()
					.loadMore(clipKey, clipType, null);
			holder.result = couponTasks.zhiyueModel.getOrderManagers().getCouponClipManager()
					.getItems(clipKey, clipType);
		}
	}
}
