/*
 * Signs in through the model's SMS calls, then drives the recharge screen. The recharge button
 * starts disabled, an amount with text after the number is refused, and a valid amount makes the
 * screen create an order and start RemainingRechargePayActivity. The test finds that order in the
 * server's store by the id in the pay intent and checks its amount in fen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.pay.RemainingRechargePayActivity;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharging the balance against the API stand-in: an amount that is no number is refused; a
 * valid one makes a recharge order in fen on the server and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRemainingRechargeActivityTest {

    @Test
    public void makesARechargeOrderAndOpensItsPayment() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.memberSendSms(0, null, "13800000002", null);
        model.memberCodeLogin("13800000002", server.store.smsCode("13800000002"), true, false);
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);

        MyRemainingRechargeActivity activity = Robolectric.buildActivity(MyRemainingRechargeActivity.class).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.et_vamr_recharge_value);
        // With the amount field still empty, the recharge button is disabled.
        assertFalse(activity.findViewById(R.id.tv_vamr_recharge).isEnabled());
        // Text after the number makes the amount invalid, and the click is refused with a toast.
        amount.setText("12.5元");
        activity.findViewById(R.id.tv_vamr_recharge).performClick();
        assertEquals("充值金额输入错误", ShadowToast.getTextOfLatestToast());

        amount.setText("12.5");
        activity.findViewById(R.id.tv_vamr_recharge).performClick();
        // Polls like waitFor but also keeps the started intent, since getNextStartedActivity takes
        // it off the queue when it returns one.
        Intent pay = null;
        long end = System.currentTimeMillis() + 10000;
        while (pay == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(RemainingRechargePayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> order = server.store.recharge(pay.getStringExtra("orderId"));
        assertNotNull(order);
        // 12.5 yuan is stored as 1250 fen (12.5 × 100).
        assertEquals(1250L, ((Number) order.get("amount")).longValue());
    }
}
