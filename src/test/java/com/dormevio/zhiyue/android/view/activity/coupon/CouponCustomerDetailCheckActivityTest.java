/*
 * Takes a coupon from getting it to using it across launcher tabs: the customer gets a seeded
 * coupon from a provider's coupon list and finds it among the wallet's coupons, then the shop's
 * user scans its code and verifies it. scan types a code into the scan screen and returns the
 * screen reading it opened, and find locates a list row by the start of its item's text. Polling
 * and the wait for a started intent come from StreetActivityTest, and one ApiServer started for
 * the class serves both tests.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coupons against the API stand-in, from the launcher: a shop's seeded coupon is got from the
 * provider's screen (服务 tab), then listed in my coupons (钱包, my orders); the shop scans its code
 * (扫一扫 tab, coupon://{id}), which opens the check of the customer's coupon, unused, and verifying it
 * there uses it up. A scanned wrong code shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCustomerDetailCheckActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void getsASeededCouponListsItAndTheShopScansIt() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        // The service column opens one screen and that screen another; the provider list is on the
        // second.
        Activity cats = FromLauncher.next(FromLauncher.next(FromLauncher.tapColumn(home, "服务")));
        final ListView providers = (ListView) cats.findViewById(R.id.shops_list);
        waitFor(() -> providers.getAdapter().getCount() > 0);
        // Clicks with no view and an id of 0, which is enough for the list's item click listener
        // to get position 0.
        providers.performItemClick(null, 0, 0);
        Activity provider = FromLauncher.next(cats);
        provider.findViewById(R.id.btn_header_right_0).performClick();
        Activity shopCoupons = FromLauncher.next(provider);
        final ListView offered = (ListView) shopCoupons.findViewById(R.id.shops_list);
        final int[] row = {-1};
        // The row index is written through a one-element array because the lambda cannot assign a
        // local; it stays -1 until the coupon has loaded.
        waitFor(() -> (row[0] = find(offered, "满100减20")) >= 0);
        assertTrue(find(offered, "到店九折") >= 0);
        offered.performItemClick(null, row[0], 0);
        // Getting the coupon starts an activity whose intent carries the coupon's id; that id is
        // what the shop scans later.
        Intent got = waitForStart(shopCoupons);
        String gotId = got.getStringExtra("coupon_id");

        Activity wallet = FromLauncher.next(FromLauncher.tapColumn(home, "钱包"));
        ((ListView) wallet.findViewById(R.id.shops_list)).performItemClick(null, 4, 0);
        Activity orders = FromLauncher.next(wallet);
        orders.findViewById(R.id.btn_header_right_0).performClick();
        final ListView mine = (ListView) FromLauncher.next(orders).findViewById(R.id.shops_list);
        waitFor(() -> find(mine, "满100减20") >= 0);

        // Switches to the shop's user, who checks the customer's coupon.
        model.login("13800000002", "wang123", "", "", "");
        final Activity check = scan(home, "coupon://" + gotId);
        assertEquals(CouponCustomerDetailCheckActivity.class, check.getClass());
        final TextView hint = (TextView) check.findViewById(R.id.shops_hint);
        // Starts as unused; after the verify button the same hint must read used and the button be
        // disabled.
        waitFor(() -> "未使用".equals(hint.getText().toString()));
        check.findViewById(R.id.shops_product_buy).performClick();
        waitFor(() -> "已使用".equals(hint.getText().toString()));
        assertFalse(check.findViewById(R.id.shops_product_buy).isEnabled());
    }

    @Test
    public void aScannedWrongCouponShowsTheServersWord() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        // An id the server does not know; the hint then carries the server's message and the
        // button stays disabled.
        final Activity activity = scan(home, "coupon://0000");
        final TextView hint = (TextView) activity.findViewById(R.id.shops_hint);
        waitFor(() -> "优惠券不存在".equals(hint.getText().toString()));
        assertFalse(activity.findViewById(R.id.shops_product_buy).isEnabled());
    }

    /** Types the code into the 扫一扫 tab's screen and returns the screen that reading it opens. */
    static Activity scan(Activity home, String code) throws Exception {
        Activity scan = FromLauncher.next(FromLauncher.tapColumn(home, "扫一扫"));
        ((EditText) scan.findViewById(R.id.articles_qr_input)).setText(code);
        scan.findViewById(R.id.articles_qr_done).performClick();
        // Reading the code closes the scan screen; the screen it started is returned.
        assertTrue(scan.isFinishing());
        return FromLauncher.next(scan);
    }

    /** The row of the list that starts with title, or -1. */
    static int find(ListView list, String title) {
        // The adapter is checked every round, so a list with no adapter yet gives -1 instead of
        // failing; rows are matched on String.valueOf of their items, so the title must be a
        // prefix of that text.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(title))
                return i;
        return -1;
    }

}
