/*
 * Places a recharge order straight in the server's store and opens the recharge pay screen for it.
 * The test polls with the shared waitFor helper for the channel dialog, then picks each channel in
 * turn. After each pick it checks the screen's result and the stored order's status, which stays
 * 1.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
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
 * balance); Alipay's stand-in answers "cancelled", so the screen says so, stays open and offers
 * the channels again; WeChat is asked with its prepay fields; the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingRechargePayActivityTest {

    @Test
    public void offersOutsideChannelsAndLeavesACancelledPaymentUnpaid() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // The recharge is placed at 800, and the screen's pay amount reads 8.0. That is 800 / 100,
        // so the stored value is in hundredths.
        String orderId = String.valueOf(server.store.placeRecharge(server.store.user("2003"), 800).get("orderId"));

        // The screen reads the order id and the "recharge" TYPE from these extras.
        Intent intent = new Intent(ZhiyueApplication.getInstance(), RemainingRechargePayActivity.class)
                .putExtra("orderId", orderId).putExtra("TYPE", "recharge");
        final RemainingRechargePayActivity activity = Robolectric.buildActivity(RemainingRechargePayActivity.class,
                intent).setup().get();
        // payAmountInfo is a field the test can reach. It is set once the amount request answers,
        // so the test waits for it together with the dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && activity.payAmountInfo != null);
        assertEquals(8.0f, activity.payAmountInfo.getPayAmount(), 0.001f);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView channels = chooser.getListView();
        // There are exactly two channels, which shows that the balance is not among them.
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("支付宝", String.valueOf(channels.getAdapter().getItem(0)));

        channels.performItemClick(null, 0, 0);
        final String cancelled = activity.getString(R.string.order_pay_fail_apli_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(1, server.store.recharge(orderId).get("status"));

        // The channels are offered again; WeChat gets its prepay fields (the SDK, not installed here,
        // answers nothing) and the order stays unpaid.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new, showing dialog means the channels came back after the cancel.
        assertTrue(again != chooser && again.isShowing());
        assertEquals("微信支付", String.valueOf(again.getListView().getAdapter().getItem(1)));
        again.getListView().performItemClick(null, 1, 0);
        // The header progress hides once the WeChat parameter request has answered.
        waitFor(() -> activity.findViewById(R.id.header_progress).getVisibility() == View.GONE);
        // The failure toast is absent, which shows the prepay fields were obtained.
        assertNotEquals("获取支付参数失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.recharge(orderId).get("status"));
    }
}
