/*
 * Reuses the check screen's loading and CouponShown, but sets up its own views instead of calling
 * the parent's setup. The shared action button becomes a share button, shown only when the intent
 * allows sharing. show records the latest coupon for the share tap, and onActivityResult reloads
 * the coupon after the share screen returns.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.action.CouponTasks;

/**
 * A customer's own coupon: its title, validity and state. When the screen may share, an unused
 * coupon opens CouponCustomerInfoShareActivity to be shared and used; on return the coupon is
 * loaded again, so a used coupon shows its new state. Loading and showing are the check screen's.
 */
public class CouponCustomerDetailInfoActivity extends CouponCustomerDetailCheckActivity {

    static final String EXTRA_CAN_SHARE = "can_share";
    static final int REQUEST_SHARE = 1;

    boolean canShare;
    CouponItemMeta coupon;

    public static Intent createIntent(Context context, String couponId, boolean canShare) {
        return new Intent(context, CouponCustomerDetailInfoActivity.class).putExtra(EXTRA_COUPON_ID, couponId)
                .putExtra(EXTRA_CAN_SHARE, canShare);
    }

    public static void start(Activity activity, String couponId, boolean canShare) {
        activity.startActivity(createIntent(activity, couponId, canShare));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        setHeaderTitle(R.string.coupon_detail);
        couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        canShare = getIntent().getBooleanExtra(EXTRA_CAN_SHARE, false);
        couponTasks = new CouponTasks(getZhiyueModel());
        hint = (TextView) findViewById(R.id.shops_hint);
        // This is the same view that the parent's show enables only for unused coupons, so a share
        // is offered just for those; it starts disabled until the first load.
        final View share = findViewById(R.id.shops_product_buy);
        ((TextView) share).setText(R.string.screens_coupon_share);
        share.setEnabled(false);
        share.setVisibility(canShare ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coupon is null until the first successful show, so a tap before then does
                // nothing.
                if (coupon != null) {
                    CouponCustomerInfoShareActivity.start(CouponCustomerDetailInfoActivity.this, coupon,
                            REQUEST_SHARE);
                }
            }
        });
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so the state is fresh whether or not the coupon was used.
        if (requestCode == REQUEST_SHARE) {
            load();
        }
    }

    @Override
    void show(CouponItemMeta coupon) {
        // Stored before super.show so that the share tap always passes the most recently loaded
        // coupon.
        this.coupon = coupon;
        super.show(coupon);
    }
}
