package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ordertabs.OrderTabController;

import java.util.ArrayList;

/**
 * The user's orders of one type (handed to the server as its seller flag), one status tab at a time: all,
 * to pay, to serve, to review, done. The tab shown first is the one given to start.
 */
public class OrderPlacedListActivity extends ZhiyueSlideActivity implements OrderTabController.TabSelectListener {

    static final String EXTRA_TYPE = "placed_type";
    static final String EXTRA_TAB = "placed_tab";

    String type;
    String status = "";
    OrderTabController tabController;
    OrderOrderMetas orders;
    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity, String type, int tab) {
        Intent intent = new Intent(activity, OrderPlacedListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    /** The text of an order state (MallEnumType.OrderStatus). */
    public static String statusText(Context context, int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.shops_order_status_1);
            case 2:
                return context.getString(R.string.shops_order_status_2);
            case 3:
                return context.getString(R.string.shops_order_status_3);
            case 4:
                return context.getString(R.string.shops_order_status_4);
            default:
                return context.getString(R.string.shops_order_status_other);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_orders_title);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.shops_list)).setAdapter(adapter);
        tabController = new OrderTabController(this, this);
        tabController.setupTabs(true, savedInstanceState);
        tabController.selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    public void onTabSelected(int status, String tagName) {
        // The "all" tab (-1) sends no status filter.
        this.status = status < 0 ? "" : String.valueOf(status);
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        new LikeService(getZhiyueModel()).refreshPlacedList(type, status, new LikeService.PlacedListCallback() {
            @Override
            public void onBegin() {
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void onResult(Exception exception, OrderOrderMetas result, int all, boolean hasMore) {
                showOrders(exception, result);
            }
        });
    }

    void showOrders(Exception e, OrderOrderMetas result) {
        adapter.clear();
        orders = result;
        if (e != null || result == null) {
            hint.setText(R.string.shops_load_failed);
            return;
        }
        if (result.getItems() != null) {
            for (OrderOrderMeta order : result.getItems()) {
                adapter.add(getString(R.string.shops_order_line, order.getOrderId(), order.getAmount(),
                        statusText(this, order.getStatus())));
            }
        }
        adapter.notifyDataSetChanged();
        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        hint.setText(R.string.shops_empty);
    }
}
