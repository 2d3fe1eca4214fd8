/*
 * Lists five wallet actions under a balance line and keeps that line current. loadBalance runs a
 * QueryTask against myWallet and shows a loading text, then either a failure text or the balance
 * in yuan. The last good value is kept in balanceText for the promotion row. The load runs from
 * onResume, so the balance refreshes whenever the screen comes back, and again from reloadContent.
 * open maps the clicked position to a screen once requireLogin allows it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;

import java.util.Locale;

/**
 * The wallet: the balance from the server (in fen, shown in yuan) and the ways on from it:
 * recharge, deal details, red packets, the promotion balance and my orders. The balance is
 * loaded again when the screen comes back, since a recharge changes it.
 */
public class MyWalletActivity extends ZhiyueSlideActivity {

    /**
     * Request code for the recharge screen; onResume reloads the balance when that screen closes.
     */
    static final int REQUEST_RECHARGE = 0x3101;
    /**
     * The row numbers must follow the order of the adapter's strings, since open switches on the
     * clicked position.
     */
    static final int ROW_RECHARGE = 0;
    static final int ROW_DEALS = 1;
    static final int ROW_RED_PACKETS = 2;
    static final int ROW_PROMOTION = 3;
    static final int ROW_ORDERS = 4;

    TextView balanceView;
    /**
     * Starts at 0.00 so the promotion row has a value before any load succeeds; a failed load
     * leaves the last good value.
     */
    String balanceText = "0.00";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_wallet_title);
        balanceView = (TextView) findViewById(R.id.shops_hint);
        ListView list = (ListView) findViewById(R.id.shops_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.shops_wallet_recharge), getString(R.string.shops_wallet_deals),
                getString(R.string.shops_wallet_red_packets), getString(R.string.shops_wallet_promotion),
                getString(R.string.shops_wallet_orders)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    @Override
    protected void reloadContent() {
        loadBalance();
    }

    /** A row opens once somebody is signed in: the wallet's screens are the member's own. */
    void open(int row) {
        // Without a signed-in member the click goes no further here.
        if (!requireLogin()) {
            return;
        }
        switch (row) {
            case ROW_RECHARGE:
                startActivityForResult(new Intent(this, MyRemainingRechargeActivity.class), REQUEST_RECHARGE);
                break;
            case ROW_DEALS:
                DealDetailActivity.start(this);
                break;
            case ROW_RED_PACKETS:
                MyRedPacketActivity.start(this);
                break;
            case ROW_PROMOTION:
                // Passes the last loaded balance text, not a fresh one.
                BalanceOfPromotionActivity.startWithPrice(this, balanceText);
                break;
            case ROW_ORDERS:
                OrderPlacedListActivity.start(this, "0", 0);
                break;
            default:
                break;
        }
    }

    void loadBalance() {
        new QueryTask<WalletMeta>() {
            @Override
            protected void query(QueryTask<WalletMeta>.QueryResult result) throws Exception {
                result.result = getZhiyueModel().getApi().myWallet();
            }
        }.setCallback(new QueryTask.QueryCallback<WalletMeta>() {
            @Override
            public void onBegin() {
                balanceView.setText(R.string.shops_loading);
            }

            @Override
            public void handle(Exception e, WalletMeta result, int count) {
                // An exception or a null result shows the failure text and leaves balanceText
                // unchanged.
                if (e != null || result == null) {
                    balanceView.setText(R.string.shops_load_failed);
                    return;
                }
                // The balance comes in fen: 12345 becomes 123.45 and 5 becomes 0.05; Locale.US
                // keeps a dot as the decimal mark.
                balanceText = String.format(Locale.US, "%.2f", result.getBalance() / 100.0);
                balanceView.setText(getString(R.string.shops_wallet_balance, balanceText));
            }
        }).execute();
    }
}
