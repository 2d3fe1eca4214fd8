package com.dormevio.zhiyue.android.view.activity.pay;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a recharge against the API stand-in: only the outside channels are offered (not the
 * balance); Alipay's stand-in answers "cancelled", so the screen says so, stays open and the
 * order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingRechargePayActivityTest {

    @Test
    public void offersOutsideChannelsAndLeavesACancelledPaymentUnpaid() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        String orderId = String.valueOf(server.store.placeRecharge(server.store.user("2003"), 800).get("orderId"));

        Intent intent = new Intent(ZhiyueApplication.getInstance(), RemainingRechargePayActivity.class)
                .putExtra("orderId", orderId).putExtra("TYPE", "recharge");
        final RemainingRechargePayActivity activity = Robolectric.buildActivity(RemainingRechargePayActivity.class,
                intent).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && activity.payAmountInfo != null);
        assertEquals(8.0f, activity.payAmountInfo.getPayAmount(), 0.001f);
        ListView channels = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("支付宝", String.valueOf(channels.getAdapter().getItem(0)));

        channels.performItemClick(null, 0, 0);
        final String cancelled = activity.getString(R.string.order_pay_fail_apli_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(1, server.store.recharge(orderId).get("status"));
    }
}
