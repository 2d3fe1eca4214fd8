/*
 * Defines the "couponDetail" activity action, which opens the customer coupon detail check screen
 * for the coupon id held in its first parameter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;

public class CouponDetailAction extends ActivityAction {
    Activity activity;
    static int actionId = 1;

    public CouponDetailAction(Activity activity) {
        super("couponDetail", actionId);
        this.activity = activity;
    }

    public String getCouponId() {
        return getParam(0);
    }

    @Override
    public void execute() {
        String couponId = getCouponId();
        // A blank id is ignored and no screen opens.
        if (StringUtils.isNotBlank(couponId)) {
            CouponCustomerDetailCheckActivity.start(activity, couponId);
        }
    }

    /**
     * Results returned to this action are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
