/*
 * Has a PayAction on a plain activity's WebView start a web payment for a stored order. The test
 * runs that payment with the Alipay channel and feeds the pay screen's result back to the action
 * by hand. It then checks the JavaScript call the action loads and the order's stored status.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.PayAction;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page's "pay/price/orderNo" action against the API stand-in: it opens the web payment for
 * the page's order; Alipay's stand-in answers "cancelled", so the page's script is told
 * payResult(orderNo, "0") and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayActivityTest {

    @Test
    public void aCancelledPaymentTellsThePageItIsUnpaid() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        Map<String, Object> me = server.store.user("2003");
        // The order holds one unit of item 5001. Its id is the third action parameter.
        String orderId = String.valueOf(server.store.placeOrder(me, "5001", 1).get("orderId"));

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        // Request code 7 must match the one passed to onActivityResult below, or the action would
        // not treat the result as its own.
        PayAction action = new PayAction(page, webView, 7);
        // The parameters are the action name, the price and the order number, and parseParams
        // returns true once it accepts them.
        assertTrue(action.parseParams(new String[] {"pay", "25.00", orderId}));
        action.execute();
        // The action starts the pay screen for a result, so the intent is read through
        // getNextStartedActivityForResult.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, started).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        final String cancelled = pay.getString(R.string.order_pay_fail_apli_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));

        // Robolectric does not route results, so the pay screen's result code and intent are
        // passed to the action directly.
        action.onActivityResult(7, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The page gets "0" for the order because the payment was cancelled.
        assertEquals("javascript:payResult('" + orderId + "','0')", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, server.store.order(me, orderId).get("status"));
    }
}
