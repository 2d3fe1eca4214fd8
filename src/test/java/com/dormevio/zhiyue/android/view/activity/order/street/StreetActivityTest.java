package com.dormevio.zhiyue.android.view.activity.order.street;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

import apiserver.ApiServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop street against the API stand-in: the street lists the items, an item opens its detail,
 * buying it places an order that stays unpaid (no payment service answers), and my orders show it
 * on the "to pay" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void browsesTheStreetAndPlacesAnUnpaidOrder() throws Exception {
        Intent street = new Intent(ZhiyueApplication.getInstance(), StreetActivity.class)
                .putExtra(StreetActivity.EXTRA_CLIP_ID, "21").putExtra(StreetActivity.EXTRA_NAME, "商品街");
        final StreetActivity activity = Robolectric.buildActivity(StreetActivity.class, street).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.shops_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("自制桂花糕"));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductDetailInfoActivity.class.getName(), next.getComponent().getClassName());

        activity.getZhiyueModel().login("13800000003", "li123", "", "", "");
        final OrderProductDetailInfoActivity detail = Robolectric.buildActivity(OrderProductDetailInfoActivity.class,
                next).setup().get();
        waitFor(() -> detail.findViewById(R.id.shops_product_buy).isEnabled());
        assertEquals("￥25.00", ((TextView) detail.findViewById(R.id.shops_product_price)).getText().toString());

        detail.findViewById(R.id.shops_product_buy).performClick();
        final TextView hint = (TextView) detail.findViewById(R.id.shops_hint);
        waitFor(() -> "订单已提交，待支付".equals(hint.getText().toString()));
        List<Map<String, Object>> orders = server.store.orders(server.store.user("2003"), false, null);
        assertEquals("5001", orders.get(0).get("itemId"));
        assertEquals(MallEnumType.OrderStatus.WAIT_PAY.getValue(), orders.get(0).get("status"));

        // My orders, on the "to pay" tab: the new order is there, unpaid.
        OrderPlacedListActivity.start(activity, "0", 1);
        Intent placed = shadowOf(activity).getNextStartedActivity();
        final OrderPlacedListActivity list2 = Robolectric.buildActivity(OrderPlacedListActivity.class, placed).setup().get();
        final ListView rows = (ListView) list2.findViewById(R.id.shops_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        String row = String.valueOf(rows.getAdapter().getItem(0));
        assertTrue(row, row.contains(String.valueOf(orders.get(0).get("orderId"))) && row.contains("待支付"));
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
