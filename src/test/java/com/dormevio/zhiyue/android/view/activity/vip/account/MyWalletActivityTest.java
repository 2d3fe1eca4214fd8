package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet against the API stand-in: once a recharge is paid (the test's
 * own call) the balance shows it, and the deal details list the recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsThePaidRechargeInBalanceAndDeals() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000001", "admin123", "", "", "");
        String paid = String.valueOf(server.store.placeRecharge(server.store.user("2001"), 1250).get("orderId"));
        ShopHandlers.pay(server, paid);

        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final TextView balance = (TextView) wallet.findViewById(R.id.shops_hint);
        waitFor(() -> "余额：￥12.50".equals(balance.getText().toString()));

        ListView rows = (ListView) wallet.findViewById(R.id.shops_list);
        rows.performItemClick(null, MyWalletActivity.ROW_DEALS, 0);
        Intent deals = shadowOf(wallet).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deals.getComponent().getClassName());
        final DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, deals).setup().get();
        waitFor(() -> detail.dealAdapter.getItemCount() > 0);
        assertEquals("充值", detail.dealAdapter.getItem(0).getTradeName());
        assertEquals("12.50元", ((TextView) detail.findViewById(R.id.tv_add_total)).getText().toString());
        assertEquals(1, detail.dealAdapter.getItemCount());
    }
}
