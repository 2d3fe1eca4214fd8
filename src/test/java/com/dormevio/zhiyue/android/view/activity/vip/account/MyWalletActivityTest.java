package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static com.dormevio.zhiyue.android.view.activity.video.ShortVideoTest.swipeUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet from the launcher's 钱包 column against the API stand-in: once a recharge is paid (the
 * test's own call) the balance shows it (a packet paid outside takes nothing from it), and the deal
 * details list the recharge and the packet; 全部 filters them by type, and a deal's detail has a header. The promotion
 * balance shows what is left of the user's paid promotion packets, and its rows lead to the
 * details page, the self-service entries and the spending screen; its daily reports page on to the oldest day.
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
        // A packet paid through an outside channel leaves the balance as it was.
        ShopHandlers.pay(server, packet(model, 1, "管理员的推广", ""));

        final MyWalletActivity wallet = openWallet();
        final TextView balance = (TextView) wallet.findViewById(R.id.shops_hint);
        waitFor(() -> "余额：￥12.50".equals(balance.getText().toString()));

        ListView rows = (ListView) wallet.findViewById(R.id.shops_list);
        rows.performItemClick(null, MyWalletActivity.ROW_DEALS, 0);
        final DealDetailActivity detail = (DealDetailActivity) FromLauncher.next(wallet);
        waitFor(() -> detail.dealAdapter.getItemCount() == 2);
        assertEquals("发红包", detail.dealAdapter.getItem(0).getTradeName());
        assertEquals("12.50元", ((TextView) detail.findViewById(R.id.tv_add_total)).getText().toString());
        final ViewGroup list = (ViewGroup) detail.findViewById(R.id.rv_add);
        waitFor(() -> list.getHeight() > 0 && list.getChildCount() == 2);

        // 全部 offers the deal types; 充值 and 确认 leave the recharge alone.
        detail.findViewById(R.id.header_all).performClick();
        final ViewGroup types = (ViewGroup) detail.findViewById(R.id.gridView);
        waitFor(() -> types.getChildCount() == 3);
        assertEquals("充值", ((TextView) types.getChildAt(1)).getText().toString());
        types.getChildAt(1).performClick();
        detail.findViewById(R.id.header_all).performClick();
        waitFor(() -> detail.dealAdapter.getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("充值", detail.dealAdapter.getItem(0).getTradeName());

        // A deal's detail, under a header.
        list.getChildAt(0).performClick();
        Activity deal = FromLauncher.next(detail);
        assertEquals("交易详情", ((TextView) deal.findViewById(R.id.header_title)).getText().toString());
        assertEquals("12.50元", ((TextView) deal.findViewById(R.id.tv_idd_count)).getText().toString());
    }

    /** More deals than a page (20): swiping up to the end of the details adds each next page after the rows shown. */
    @Test
    public void theDealDetailsPageOnToTheLastDeal() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.memberSendSms(0, null, "13800003621", null);
        model.memberCodeLogin("13800003621", server.store.smsCode("13800003621"), true, false);
        for (int fen = 101; fen <= 145; fen++)
            ShopHandlers.pay(server, String.valueOf(server.store.placeRecharge(
                    server.store.userOf(model.getUserManager().getToken()), fen).get("orderId")));

        MyWalletActivity wallet = openWallet();
        ((ListView) wallet.findViewById(R.id.shops_list)).performItemClick(null, MyWalletActivity.ROW_DEALS, 0);
        final DealDetailActivity detail = (DealDetailActivity) FromLauncher.next(wallet);
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_add);
        waitFor(() -> detail.dealAdapter.getItemCount() == 20 && list.getChildCount() > 0);
        String first = detail.dealAdapter.getItem(0).getAmount();
        waitFor(() -> {
            swipeUp(list);
            return detail.dealAdapter.getItemCount() == 45;
        });
        assertEquals(first, detail.dealAdapter.getItem(0).getAmount());
    }

    /** Deals on more days than a page (20): swiping up to the end of the daily reports adds the older days after those shown. */
    @Test
    public void theDailyReportsPageOnToTheOldestDay() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.memberSendSms(0, null, "13800003622", null);
        model.memberCodeLogin("13800003622", server.store.smsCode("13800003622"), true, false);
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        for (int ago = 25; ago >= 1; ago--)
            ShopHandlers.pay(server, String.valueOf(server.store.placeRecharge(
                    server.store.userOf(model.getUserManager().getToken()), 100).get("orderId")), now - ago * day);

        MyWalletActivity wallet = openWallet();
        ((ListView) wallet.findViewById(R.id.shops_list)).performItemClick(null, MyWalletActivity.ROW_PROMOTION, 0);
        Activity promotion = FromLauncher.next(wallet);
        promotion.findViewById(R.id.tv_abp_daily_list).performClick();
        final BalanceOfPromotionDailyListActivity days = (BalanceOfPromotionDailyListActivity) FromLauncher.next(promotion);
        final RecyclerView list = (RecyclerView) days.findViewById(R.id.rv_abpdl);
        waitFor(() -> days.adapter.getItemCount() == 20 && list.getChildCount() > 0);
        long newest = days.adapter.getItem(0);
        waitFor(() -> {
            swipeUp(list);
            return days.adapter.getItemCount() == 25;
        });
        assertEquals(newest, (long) days.adapter.getItem(0));
        assertTrue(days.adapter.getItem(24) < days.adapter.getItem(23));
    }

    /**
     * A packet of 3.00 that the signed-in user sends (unpaid): type 1 follow, 2 agree (on the
     * article entryId); its order id.
     */
    public static String packet(ZhiyueModel model, int type, String message, String entryId) throws Exception {
        final String[] orderId = new String[1];
        model.redPacketAdd(MyWalletActivityTest.class, type, 300, 200, 100, message, entryId, new com.okhttplib.a.e<VoRedPackageAddResult>() {
            @Override
            public Class<VoRedPackageAddResult> parserResultBean() {
                return VoRedPackageAddResult.class;
            }

            @Override
            public void onResponse(com.okhttplib.a_2 info) {
                orderId[0] = ((VoRedPackageAddResult) info.getData()).getData().getPayInfo().getOrderId();
            }
        });
        waitFor(() -> orderId[0] != null);
        return orderId[0];
    }

    @Test
    public void thePromotionBalanceShowsWhatIsLeftOfPaidPromotionPackets() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        ShopHandlers.pay(server, packet(model, 1, "李同学的推广", ""));

        MyWalletActivity wallet = openWallet();
        ((ListView) wallet.findViewById(R.id.shops_list)).performItemClick(null, MyWalletActivity.ROW_PROMOTION, 0);
        final BalanceOfPromotionActivity promotion = (BalanceOfPromotionActivity) FromLauncher.next(wallet);
        waitFor(() -> "ZC币：3.00个".equals(((TextView) promotion.findViewById(R.id.tv_abp_coin)).getText().toString()));
        row(promotion, R.id.rv_abp, "查看明细").performClick();
        Activity details = FromLauncher.next(promotion);
        assertEquals(BalanceOfPromotionDetailActivity.class, details.getClass());
        try (Scanner page = new Scanner(new java.net.URL(details.getIntent().getStringExtra("url")).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("李同学的推广"));
        }

        promotion.findViewById(R.id.tv_abp_self).performClick();
        final Activity release = FromLauncher.next(promotion);
        row(release, R.id.rv_abpr, "投放申请").performClick();
        assertEquals(BalanceOfPromotionPlaceActivity.class, FromLauncher.next(release).getClass());

        promotion.findViewById(R.id.tv_abp_option).performClick();
        Activity expense = FromLauncher.next(promotion);
        assertEquals(wallet.getString(R.string.shops_wallet_balance, wallet.balanceText),
                ((TextView) expense.findViewById(R.id.tv_expense_price)).getText().toString());
    }

    static MyWalletActivity openWallet() throws Exception {
        Activity home = FromLauncher.home();
        FromLauncher.tapColumn(home, "钱包");
        return (MyWalletActivity) FromLauncher.next(home);
    }

    /** From the home frame: the wallet column's row with that name, tapped; the screen it opens. */
    public static Activity walletRow(Activity home, String name) throws Exception {
        FromLauncher.tapColumn(home, "钱包");
        Activity wallet = FromLauncher.next(home);
        ListView walletRows = (ListView) wallet.findViewById(R.id.shops_list);
        for (int i = 0; i < walletRows.getAdapter().getCount(); i++)
            if (name.equals(walletRows.getAdapter().getItem(i)))
                walletRows.performItemClick(null, i, 0);
        return FromLauncher.next(wallet);
    }

    /** The row of the list with that text, once the list shows it (scrolled to). */
    static View row(Activity screen, int list, String text) throws Exception {
        final RecyclerView rows = (RecyclerView) screen.findViewById(list);
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView label = (TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
                if (text.contentEquals(label.getText()))
                    found[0] = label;
            }
            rows.scrollBy(0, rows.getHeight() / 2); // the list may be longer than its room
            return found[0] != null;
        });
        return found[0];
    }
}
