/*
 * Lists unused coupons on the ShopsListActivity frame, using showTitle as its setup hook and load
 * to fetch. Without a shop id it loads the user's own coupons; with one it loads the shop's list.
 * The coupons field mirrors the shown lines by position, which the item click relies on. open then
 * either opens a coupon's detail or first claims the shop's coupon for the signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.view.action.CouponTasks;
import com.dormevio.zhiyue.android.view.activity.vip.ShopsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons, unused ones: a shop's (shopId given), where a tap gets the coupon for the user, or the
 * user's own, where a tap opens the coupon to share and use it.
 */
public class CouponListActivity extends ShopsListActivity {

    static final String EXTRA_SHOP_ID = "coupon_shop_id";
    /** The coupon state listed: unused. */
    static final int STATUS_UNUSED = 0;

    final List<CouponItemMeta> coupons = new ArrayList<CouponItemMeta>();
    String shopId;
    CouponTasks couponTasks;

    /** The shop's coupons, or with a null shop the user's own. */
    public static void start(Activity activity, String shopId) {
        activity.startActivity(new Intent(activity, CouponListActivity.class).putExtra(EXTRA_SHOP_ID, shopId));
    }

    @Override
    protected void showTitle() {
        // The shop id read here picks both the title and which list load fetches.
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        couponTasks = new CouponTasks(getZhiyueModel());
        setHeaderTitle(shopId == null ? R.string.shops_coupon_mine : R.string.shops_coupon_title);
        ((ListView) findViewById(R.id.shops_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside coupons are ignored; the other positions map one to one to the
                // lines built in load.
                if (position >= 0 && position < coupons.size()) {
                    open(coupons.get(position));
                }
            }
        });
    }

    @Override
    protected void load() {
        CouponTasks.CouponListCallback shown = new CouponTasks.CouponListCallback() {
            @Override
            public void onBegin() {
                showLoading();
            }

            @Override
            public void onResult(Exception error, CouponItemMetas result, int count) {
                // The list is cleared only when the result arrives, so taps during loading still
                // reach the previous coupons.
                coupons.clear();
                List<String> lines = null;
                // On an error or no result, lines stays null and showLines gets null; a result
                // with no items gives an empty list instead.
                if (error == null && result != null) {
                    lines = new ArrayList<String>();
                    if (result.getItems() != null) {
                        coupons.addAll(result.getItems());
                    }
                    for (CouponItemMeta coupon : coupons) {
                        // Each line is the title, two spaces and the validity text, in the same
                        // order as coupons.
                        lines.add(coupon.getTitle() + "  " + getString(R.string.shops_coupon_valid, coupon.getFrom(),
                                coupon.getTo()));
                    }
                }
                showLines(lines);
            }
        };
        if (shopId == null) {
            couponTasks.loadNewMyCoupons(STATUS_UNUSED, shown);
        } else {
            couponTasks.reloadCouponList(true, shopId, STATUS_UNUSED, shown);
        }
    }

    /** A shop's coupon is got (and then shown as the user's); the user's own opens to be shared and used. */
    void open(CouponItemMeta coupon) {
        // A user's own coupon opens directly in the detail screen with sharing allowed.
        if (shopId == null) {
            CouponCustomerDetailInfoActivity.start(this, coupon.getId(), true);
            return;
        }
        // Claiming a shop's coupon needs a signed-in user; when requireLogin returns false,
        // nothing is claimed.
        if (!requireLogin()) {
            return;
        }
        couponTasks.loadCustomerCoupon(coupon.getId(), getZhiyueModel().getUserId(), "",
                new CouponTasks.SingleCouponCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onResult(Exception error, CouponItemMeta got) {
                        // A result without an id is a refusal; its message is shown if there is
                        // one, otherwise the load failure text.
                        if (error != null || got == null || got.getId() == null) {
                            showToast(got != null && got.getMessage() != null ? got.getMessage()
                                    : getString(R.string.shops_load_failed));
                            return;
                        }
                        showToast(R.string.shops_coupon_got);
                        // The claimed coupon is opened by the id the server returned, with sharing
                        // allowed.
                        CouponCustomerDetailInfoActivity.start(CouponListActivity.this, got.getId(), true);
                    }
                });
    }
}
