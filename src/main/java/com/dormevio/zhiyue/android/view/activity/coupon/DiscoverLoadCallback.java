/*
 * Click handler that passes the activity's couponMeta to its shareCoupon method. The field is read
 * at click time, so the coupon the activity holds at that moment is the one shared.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

/**
 * The share button of a usable coupon: shares the coupon shown on the screen (to WeChat).
 */
class DiscoverLoadCallback implements View.OnClickListener {
    final CouponCustomerInfoShareActivity activity;

    DiscoverLoadCallback(CouponCustomerInfoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareCoupon(activity.couponMeta);
    }
}
