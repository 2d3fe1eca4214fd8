package com.dormevio.zhiyue.android.view.activity.order.pay;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant side: the shop owner's order column (type 30) lists the order a buyer placed for
 * her item; the cash screen's code check refuses an empty or wrong code and passes the code sent
 * to her bound phone back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAccountVerifyPhoneCashActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void ownerSeesTheIncomingOrderAndVerifiesTheCashCode() throws Exception {
        Map<String, Object> order = server.store.placeOrder(server.store.user("2003"), "5001", 2);
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ClipMeta column = new JsonHelper().parseObjectUsingField(
                "{\"id\":\"130\",\"name\":\"店铺订单\",\"columnType\":30}", ClipMeta.class);
        new NavigationHost(home, null).onClipChosen(column, false);
        Intent toOrders = shadowOf(home).getNextStartedActivity();
        final OrderPlacedListActivity orders = Robolectric.buildActivity(OrderPlacedListActivity.class, toOrders)
                .setup().get();
        final ListView rows = (ListView) orders.findViewById(R.id.shops_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        String row = String.valueOf(rows.getAdapter().getItem(0));
        assertTrue(row, row.contains(String.valueOf(order.get("orderId"))) && row.contains("50.00"));

        ShopAccountVerifyPhoneCashActivity.launch(home, 7, "100");
        final ShopAccountVerifyPhoneCashActivity cash = Robolectric.buildActivity(
                ShopAccountVerifyPhoneCashActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText code = (EditText) cash.findViewById(R.id.edit_verify_code_info);
        cash.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        cash.findViewById(R.id.btn_send_verify_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.store.smsCode("13800000002");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        cash.findViewById(R.id.btn_save).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!cash.isFinishing());

        code.setText(sent);
        cash.findViewById(R.id.btn_save).performClick();
        assertTrue(cash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        assertEquals(sent, shadowOf(cash).getResultIntent().getStringExtra("VERIFY_CODE"));
    }
}
