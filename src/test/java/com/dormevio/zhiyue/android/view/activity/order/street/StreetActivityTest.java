package com.dormevio.zhiyue.android.view.activity.order.street;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivityTest;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop street from the launcher's 商街 tab, against the API stand-in: the street lists its
 * column's items; the buyer adds two of one item and another shop's item to the order, buys a second
 * item, writes the address that the order asks for; the server refuses two shops' items, with its
 * reason, and the refused items are dropped; the two items again, of one shop, make an order, which
 * opens its pay screen and stays unpaid (no payment service answers), and its row in my orders opens
 * the pay screen again; an order paid shows on its product screen once its pay screen returns. A merchant publishes an item from the street (a price the server refuses is
 * not taken for stored), and the street shows it; one published from the 发布商品 tab goes on the street
 * group.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetActivityTest {

    @Test
    public void placesAnOrderOfTwoItemsWithAnAddress() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        final StreetActivity street = (StreetActivity) FromLauncher.next(FromLauncher.tapColumn(home, "商街"));
        final ListView list = (ListView) street.findViewById(R.id.shops_list);
        waitFor(() -> list.getAdapter().getCount() >= 3);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("自制桂花糕"));

        OrderProductDetailInfoActivity first = product(street, 0);
        ((EditText) first.findViewById(R.id.shops_product_count)).setText("2");
        first.findViewById(R.id.shops_product_add).performClick();
        product(street, 1).findViewById(R.id.shops_product_add).performClick(); // another shop's item
        OrderProductDetailInfoActivity second = product(street, 2);
        assertEquals("￥18.00", ((TextView) second.findViewById(R.id.shops_product_price)).getText().toString());

        buysWithNewAddress(second);
        final TextView hint = (TextView) second.findViewById(R.id.shops_hint);
        // Two shops' items: the server's reason shows, and the refused items don't go into the next order.
        waitFor(() -> "商品不属于同一店铺".equals(hint.getText().toString()));
        first.findViewById(R.id.shops_product_add).performClick();
        second.findViewById(R.id.shops_product_buy).performClick();
        waitFor(() -> "订单已提交，待支付".equals(hint.getText().toString()));

        List<Map<String, Object>> orders = server.store.orders(server.store.user("2003"), false, null);
        Map<String, Object> order = orders.get(0);
        assertEquals("[{itemId=5001, count=2, title=自制桂花糕（一盒）}, {itemId=5003, count=1, title=桂花酒酿（一瓶）}]",
                String.valueOf(order.get("items")));
        assertEquals("68.00", order.get("amount"));
        assertTrue(order.get("addressId") != null);

        // The placed order opens its pay screen: the amount, and the channels (WeChat isn't installed,
        // Alipay's stand-in cancels), offered again while it stays unpaid.
        pays(waitForStart(second), "68.00");
        assertEquals(MallEnumType.OrderStatus.WAIT_PAY.getValue(), order.get("status"));

        // My orders (the wallet's 我的订单): the new order is there, unpaid, with its items; a tap pays it.
        final OrderPlacedListActivity mine = (OrderPlacedListActivity) MyWalletActivityTest.walletRow(home, "我的订单");
        final ListView rows = (ListView) mine.findViewById(R.id.shops_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        String row = String.valueOf(rows.getAdapter().getItem(0));
        assertTrue(row, row.contains(String.valueOf(order.get("orderId"))) && row.contains("待支付")
                && row.contains("自制桂花糕（一盒） ×2") && row.contains("桂花酒酿（一瓶） ×1"));
        rows.performItemClick(null, 0, 0);
        pays(shadowOf(mine).getNextStartedActivity(), "68.00");
    }

    /** No address yet: buying opens the address editor, and goes on once the address is saved. */
    static void buysWithNewAddress(Activity product) throws Exception {
        product.findViewById(R.id.shops_product_buy).performClick();
        Intent editor = waitForStart(product);
        assertEquals(AddrCreateActivity.class.getName(), editor.getComponent().getClassName());
        final Activity addr = FromLauncher.open(editor);
        for (int[] f : new int[][] {{R.id.shops_addr_name}, {R.id.shops_addr_tel}, {R.id.shops_addr_detail}})
            ((EditText) addr.findViewById(f[0])).setText(f[0] == R.id.shops_addr_tel ? "13800000003" : "李同学 桂花路1号");
        addr.findViewById(R.id.shops_addr_save).performClick();
        waitFor(addr::isFinishing);
        shadowOf(product).receiveResult(editor, Activity.RESULT_OK, null);
    }

    /** An order paid while its pay screen is up (the payment service's word): back from it, the product screen shows it paid. */
    @Test
    public void aPaidOrderShowsOnItsProductScreen() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.memberSendSms(0, null, "13800004621", null);
        model.memberCodeLogin("13800004621", server.store.smsCode("13800004621"), true, false);
        final StreetActivity street = (StreetActivity) FromLauncher.next(FromLauncher.tapColumn(home, "商街"));
        waitFor(() -> ((ListView) street.findViewById(R.id.shops_list)).getAdapter().getCount() >= 3);
        OrderProductDetailInfoActivity product = product(street, 2);
        buysWithNewAddress(product);
        Intent toPay = waitForStart(product);
        WebPayActivity pay = pays(toPay, "18.00");
        final TextView hint = (TextView) product.findViewById(R.id.shops_hint);
        assertEquals("订单已提交，待支付", hint.getText().toString());

        ShopHandlers.pay(server, toPay.getStringExtra("orderId"));
        shadowOf(product).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> "待服务".equals(hint.getText().toString()));
    }

    /** The pay screen that started shows the amount; WeChat says it isn't installed, Alipay cancels, and the channels come again. */
    static WebPayActivity pays(Intent started, String amount) throws Exception {
        assertEquals(WebPayActivity.class.getName(), started.getComponent().getClassName());
        final WebPayActivity pay = (WebPayActivity) FromLauncher.open(started);
        final TextView due = (TextView) pay.findViewById(R.id.tv_panp_pay_amount);
        waitFor(() -> ("应付金额：¥" + amount).equals(due.getText().toString())
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信支付", String.valueOf(chooser.getListView().getAdapter().getItem(1)));
        chooser.getListView().performItemClick(null, 1, 0);
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())
                && ShadowAlertDialog.getLatestAlertDialog() != chooser);
        final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getListView().performItemClick(null, 0, 0);
        waitFor(() -> "支付宝支付已取消".equals(ShadowToast.getTextOfLatestToast())
                && ShadowAlertDialog.getLatestAlertDialog() != again);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        return pay;
    }

    @Test
    public void aMerchantsNewItemShowsOnTheStreet() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        final StreetActivity street = (StreetActivity) FromLauncher.next(FromLauncher.tapColumn(home, "商街"));
        final ListView list = (ListView) street.findViewById(R.id.shops_list);
        waitFor(() -> list.getAdapter().getCount() >= 3);
        final int before = list.getAdapter().getCount();

        street.findViewById(R.id.btn_header_right_0).performClick();
        Intent edit = shadowOf(street).getNextStartedActivity();
        OrderDetailEditActivity editor = (OrderDetailEditActivity) FromLauncher.open(edit);
        ((EditText) editor.findViewById(R.id.screens_order_title)).setText("桂花蜜（一罐）");
        // A price the server refuses stores nothing: the answer has no item id, and the editor stays.
        ((EditText) editor.findViewById(R.id.screens_order_price)).setText("三十");
        editor.findViewById(R.id.screens_order_preview).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(preview, Activity.RESULT_OK, preview);
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.screens_order_price)).setText("32");
        editor.findViewById(R.id.screens_order_preview).performClick();
        preview = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(preview, Activity.RESULT_OK, preview);
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(street).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertEquals("桂花蜜（一罐）  ￥32.00", String.valueOf(list.getAdapter().getItem(before)));
    }

    /**
     * The 发布商品 tab: the preview shows the typed price and the seller; the published item goes on the
     * street group (商圈), and its page shows its price and description.
     */
    @Test
    public void aProductFromThePublishTabShowsOnTheStreetGroup() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        OrderDetailEditActivity editor = (OrderDetailEditActivity) FromLauncher.next(FromLauncher.tapColumn(home, "发布商品"));
        ((EditText) editor.findViewById(R.id.screens_order_title)).setText("桂花藕粉（一袋）");
        ((EditText) editor.findViewById(R.id.screens_order_memo)).setText("手工磨制，开水冲调");
        ((EditText) editor.findViewById(R.id.screens_order_price)).setText("15");
        editor.findViewById(R.id.screens_order_preview).performClick();
        Intent toPreview = shadowOf(editor).getNextStartedActivity();
        Activity preview = FromLauncher.open(toPreview);
        assertEquals("￥15", ((TextView) preview.findViewById(R.id.shops_product_price)).getText().toString());
        String told = ((TextView) preview.findViewById(R.id.shops_hint)).getText().toString();
        assertTrue(told, told.startsWith("手工磨制，开水冲调\n") && told.contains("　13800000002"));
        preview.findViewById(R.id.shops_product_buy).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(editor).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        waitFor(editor::isFinishing);

        final StreetActivity group = (StreetActivity) FromLauncher.next(FromLauncher.tapColumn(home, "商圈"));
        final ListView list = (ListView) group.findViewById(R.id.shops_list);
        final int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if ("桂花藕粉（一袋）  ￥15.00".equals(String.valueOf(list.getAdapter().getItem(i))))
                    row[0] = i;
            return row[0] >= 0;
        });
        OrderProductDetailInfoActivity page = product(group, row[0]);
        assertEquals("￥15.00", ((TextView) page.findViewById(R.id.shops_product_price)).getText().toString());
        assertEquals("手工磨制，开水冲调", ((TextView) page.findViewById(R.id.shops_hint)).getText().toString());
    }

    /** The detail of the street's row at position, opened as a tap opens it, with its product shown. */
    static OrderProductDetailInfoActivity product(StreetActivity street, int position) throws Exception {
        ((ListView) street.findViewById(R.id.shops_list)).performItemClick(null, position, 0);
        final OrderProductDetailInfoActivity detail =
                (OrderProductDetailInfoActivity) FromLauncher.open(shadowOf(street).getNextStartedActivity());
        waitFor(() -> detail.findViewById(R.id.shops_product_buy).isEnabled());
        return detail;
    }

    /** The intent that from starts next, once its tasks have started one. */
    public static Intent waitForStart(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets the background tasks answer and their results reach the main thread. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
