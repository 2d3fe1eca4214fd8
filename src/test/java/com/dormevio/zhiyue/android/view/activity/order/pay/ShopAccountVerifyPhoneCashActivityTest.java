package com.dormevio.zhiyue.android.view.activity.order.pay;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant side: the shop owner's 我的订单 tab (type 30) lists the order a buyer placed for
 * her item, and once it is paid she finishes it from its row; the cash screen refuses an empty code and passes
 * the typed one back to its caller, whose cash-out the server refuses for a wrong code and grants for the code sent
 * to her bound phone.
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
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        final OrderPlacedListActivity orders = (OrderPlacedListActivity) FromLauncher.next(
                FromLauncher.tapColumn(home, "我的订单"));
        final ListView rows = (ListView) orders.findViewById(R.id.shops_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        String row = String.valueOf(rows.getAdapter().getItem(0));
        assertTrue(row, row.contains(String.valueOf(order.get("orderId"))) && row.contains("50.00"));

        // Once paid, the shop finishes the order from its row; it then waits for the buyer's review.
        ShopHandlers.pay(server, String.valueOf(order.get("orderId")));
        rows.performItemClick(null, 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog handle = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成订单", handle.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(server.store.follows("2003", "2002") ? "买家是本店会员（已关注本店）" : "买家不是本店会员",
                shadowOf(handle).getMessage().toString());
        handle.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "订单已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MallEnumType.OrderStatus.WAIT_REVIEWS.getValue(), order.get("status"));

        // Cash-out checks the bound phone first.
        orders.findViewById(R.id.btn_header_right_0).performClick();
        Intent toCash = shadowOf(orders).getNextStartedActivity();
        final ShopAccountVerifyPhoneCashActivity cash = (ShopAccountVerifyPhoneCashActivity) FromLauncher.open(toCash);
        EditText code = (EditText) cash.findViewById(R.id.edit_verify_code_info);
        cash.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        cash.findViewById(R.id.btn_send_verify_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.store.smsCode("13800000002");

        // The server checks the code with the cash-out: a wrong one is refused and the balance stays.
        long balance = ZhiyueApplication.getInstance().getZhiyueModel().getApi().myWallet().getBalance();
        code.setText(sent.equals("000000") ? "111111" : "000000");
        cash.findViewById(R.id.btn_save).performClick();
        assertTrue(cash.isFinishing());
        shadowOf(orders).receiveResult(toCash, Activity.RESULT_OK, shadowOf(cash).getResultIntent());
        waitFor(() -> "提现失败：余额不足或验证未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, ZhiyueApplication.getInstance().getZhiyueModel().getApi().myWallet().getBalance());

        // The code sent to her bound phone is passed back and cashes out her whole balance; an empty one
        // (other tests' red packets may leave it below 0) is refused.
        orders.findViewById(R.id.btn_header_right_0).performClick();
        Intent again = shadowOf(orders).getNextStartedActivity();
        final ShopAccountVerifyPhoneCashActivity cash2 = (ShopAccountVerifyPhoneCashActivity) FromLauncher.open(again);
        ((EditText) cash2.findViewById(R.id.edit_verify_code_info)).setText(sent);
        cash2.findViewById(R.id.btn_save).performClick();
        assertTrue(cash2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cash2).getResultCode());
        assertEquals(sent, shadowOf(cash2).getResultIntent().getStringExtra("VERIFY_CODE"));
        ShadowToast.reset();
        shadowOf(orders).receiveResult(again, Activity.RESULT_OK, shadowOf(cash2).getResultIntent());
        String expected = balance > 0 ? "提现申请已提交" : "提现失败：余额不足或验证未通过";
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Math.min(balance, 0), ZhiyueApplication.getInstance().getZhiyueModel().getApi().myWallet().getBalance());
    }
}
