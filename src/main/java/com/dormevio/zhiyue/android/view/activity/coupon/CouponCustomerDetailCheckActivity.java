/*
 * Loads one coupon by the id in its intent and lets the shop verify it. Both loading and verifying
 * go through CouponTasks with a CouponShown callback, which writes progress and failures into the
 * hint and hands a valid coupon to show. show fills the name, validity and state, and enables the
 * action button only for an unused coupon. reloadContent and the subclass reuse load and show.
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
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

/**
 * A customer's coupon as the shop checks it: its title, validity and state. An unused coupon
 * can be verified (used) here; the screen then shows the state the server gives back.
 */
public class CouponCustomerDetailCheckActivity extends ZhiyueSlideActivity {

    static final String EXTRA_COUPON_ID = "coupon_id";
    /** The coupon states of CouponItemMeta.getStatus. */
    static final int STATUS_UNUSED = 0;

    String couponId;
    CouponTasks couponTasks;
    TextView hint;

    public static Intent createIntent(Context context, String couponId) {
        return new Intent(context, CouponCustomerDetailCheckActivity.class).putExtra(EXTRA_COUPON_ID, couponId);
    }

    public static void start(Activity activity, String couponId) {
        activity.startActivity(createIntent(activity, couponId));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_coupon_title);
        couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        couponTasks = new CouponTasks(getZhiyueModel());
        hint = (TextView) findViewById(R.id.shops_hint);
        // The product screen's buy button serves as the verify button, and it stays disabled until
        // show sees an unused coupon.
        final View verify = findViewById(R.id.shops_product_buy);
        ((TextView) verify).setText(R.string.shops_coupon_verify);
        verify.setEnabled(false);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so a second tap cannot verify twice.
                // Only a later show of an unused coupon enables it again, so after a failed verify
                // it stays off until a reload.
                verify.setEnabled(false);
                couponTasks.verifyCoupon(couponId, new CouponShown());
            }
        });
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        couponTasks.loadCouponInfo(couponId, new CouponShown());
    }

    void show(CouponItemMeta coupon) {
        ((TextView) findViewById(R.id.shops_product_name)).setText(coupon.getTitle());
        ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_coupon_valid,
                coupon.getFrom(), coupon.getTo()));
        // States 0 and 1 have their own texts; any other value, including unknown ones, shows the
        // third state text.
        switch (coupon.getStatus()) {
            case STATUS_UNUSED:
                hint.setText(R.string.shops_coupon_status_0);
                break;
            case 1:
                hint.setText(R.string.shops_coupon_status_1);
                break;
            default:
                hint.setText(R.string.shops_coupon_status_2);
                break;
        }
        findViewById(R.id.shops_product_buy).setEnabled(coupon.getStatus() == STATUS_UNUSED);
    }

    /** Shows the coupon that a load or a verification gave back, or the failure. */
    class CouponShown implements CouponTasks.SingleCouponCallback {
        @Override
        public void onBegin() {
            hint.setText(R.string.shops_loading);
        }

        @Override
        public void onResult(Exception error, CouponItemMeta coupon) {
            // A transport error or a missing coupon shows the failure text, and the button keeps
            // its current state.
            if (error != null || coupon == null) {
                hint.setText(R.string.shops_load_failed);
                return;
            }
            // A result without an id is treated as a refusal: the server's message, if any, goes
            // into the hint, and the button is disabled.
            if (coupon.getId() == null) {
                hint.setText(coupon.getMessage() != null ? coupon.getMessage() : getString(R.string.shops_load_failed));
                findViewById(R.id.shops_product_buy).setEnabled(false);
                return;
            }
            show(coupon);
        }
    }
}
