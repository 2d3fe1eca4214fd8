/*
 * Gives out one member card manager and one coupon manager, each made on first request with the
 * model and then reused. The getters are synchronized, so threads asking at once get the same
 * instance.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The signed-in user's member cards and coupons.
 */
public class MyExtensionDataManager {

    final ZhiyueModel model;
    private MyMemberCardManager myMemberCardManager;
    private MyCouponManager myCouponManager;

    public MyExtensionDataManager(ZhiyueModel model) {
        this.model = model;
    }

    public synchronized MyMemberCardManager getMyMemberCardManager() {
        if (myMemberCardManager == null) {
            myMemberCardManager = new MyMemberCardManager(model);
        }
        return myMemberCardManager;
    }

    public synchronized MyCouponManager getMyCouponManager() {
        if (myCouponManager == null) {
            myCouponManager = new MyCouponManager(model);
        }
        return myCouponManager;
    }
}
