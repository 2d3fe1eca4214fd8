package com.dormevio.zhiyue.android.view.activity.coupon;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Coupons against the API stand-in: a shop makes a coupon; its check screen shows it unused, and
 * verifying it there uses it up.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCustomerDetailCheckActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void showsACouponAndVerifiesIt() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        CouponItemMeta made = model.getOrderManagers().getCouponListManager().submitNewItem("mine", "满50减10",
                "", "", "", "", 1, "");

        final CouponCustomerDetailCheckActivity activity = Robolectric.buildActivity(
                CouponCustomerDetailCheckActivity.class,
                CouponCustomerDetailCheckActivity.createIntent(ZhiyueApplication.getInstance(), made.getId()))
                .setup().get();
        final TextView hint = (TextView) activity.findViewById(R.id.shops_hint);
        waitFor(() -> "未使用".equals(hint.getText().toString()));
        assertEquals("满50减10", ((TextView) activity.findViewById(R.id.shops_product_name)).getText().toString());

        activity.findViewById(R.id.shops_product_buy).performClick();
        waitFor(() -> "已使用".equals(hint.getText().toString()));
        assertFalse(activity.findViewById(R.id.shops_product_buy).isEnabled());
    }

    @Test
    public void aWrongCouponShowsTheServersWord() throws Exception {
        final CouponCustomerDetailCheckActivity activity = Robolectric.buildActivity(
                CouponCustomerDetailCheckActivity.class,
                CouponCustomerDetailCheckActivity.createIntent(ZhiyueApplication.getInstance(), "0000")).setup().get();
        final TextView hint = (TextView) activity.findViewById(R.id.shops_hint);
        waitFor(() -> "优惠券不存在".equals(hint.getText().toString()));
        assertFalse(activity.findViewById(R.id.shops_product_buy).isEnabled());
    }
}
