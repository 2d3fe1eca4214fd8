package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

import java.util.ArrayList;

/**
 * The orders placed for one shop item ("orderItemId"), each with its amount and state.
 */
public class OrderListPreviewActivity extends ZhiyueSlideActivity {

    /** The first page: no order seen yet. */
    static final String FIRST_INDEX = "";

    ArrayAdapter<String> adapter;
    TextView hint;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_item_orders_title);
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.shops_list)).setAdapter(adapter);
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        new LikeService(getZhiyueModel()).loadOrderList(OrderIntents.getOrderItemId(getIntent()), FIRST_INDEX,
                new QueryTask.QueryCallback<OrderOrderMetas>() {
                    @Override
                    public void onBegin() {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(R.string.shops_loading);
                    }

                    @Override
                    public void handle(Exception e, OrderOrderMetas result, int count) {
                        adapter.clear();
                        if (e != null || result == null) {
                            hint.setText(R.string.shops_load_failed);
                            return;
                        }
                        if (result.getItems() != null) {
                            for (OrderOrderMeta order : result.getItems()) {
                                adapter.add(getString(R.string.shops_order_line, order.getOrderId(), order.getAmount(),
                                        OrderPlacedListActivity.statusText(OrderListPreviewActivity.this,
                                                order.getStatus())));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        hint.setText(R.string.shops_empty);
                    }
                });
    }
}
