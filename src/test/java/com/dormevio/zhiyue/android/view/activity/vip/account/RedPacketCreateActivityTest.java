/*
 * Drives sending a red packet end to end against an ApiServer started in this process. It logs in
 * as the sender, builds the create screen for "2002", checks that the save button is gated,
 * submits, and pays on the server. It then logs the shared ZhiyueModel in as the receiver and
 * reads their received list. The model is shared by every screen, so each login replaces the
 * session that the next screen built will use.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A red packet to a user against the API stand-in: an amount of 0 can't be sent; a valid one
 * makes an unpaid red packet and opens its payment. Once paid (the test's own call), the receiver
 * finds it among the red packets received.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketCreateActivityTest {

    @Test
    public void sendsARedPacketThatTheReceiverGetsOncePaid() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        final RedPacketCreateActivity activity = Robolectric.buildActivity(RedPacketCreateActivity.class,
                RedPacketCreateActivity.createIntent(ZhiyueApplication.getInstance(), "2002")).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.et_ar_amount);
        amount.setText("0");
        // An amount of 0 leaves save disabled, so no request can be made from this state.
        assertFalse(activity.findViewById(R.id.btn_ar_save).isEnabled());
        amount.setText("5.2");
        ((EditText) activity.findViewById(R.id.et_ar_says)).setText("新年快乐");
        activity.findViewById(R.id.btn_ar_save).performClick();
        // The save reaches the server asynchronously, so waitFor idles the main looper until the
        // payment screen's start is queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPackagePayActivity.class.getName(), pay.getComponent().getClassName());
        // The entered yuan is kept in fen: "5.2" becomes "520", and the receiver sees it back as
        // "5.20".
        assertEquals("520", activity.amount);

        // Paying straight on the server skips the payment screen; the receiver's list is checked
        // only after the packet is paid.
        ShopHandlers.pay(server, activity.redPacketId);
        model.login("13800000002", "wang123", "", "", "");
        final MyRedPacketActivity mine = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        // receivedList fills only once the screen's load returns; the packet just paid is expected
        // first.
        waitFor(() -> !mine.receivedList.isEmpty());
        assertEquals("5.20", mine.receivedList.get(0).getAmount());
        assertEquals("收红包", mine.receivedList.get(0).getTradeName());
    }
}
