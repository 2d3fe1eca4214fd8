/*
 * Shows the orders for one shop item as text lines. load asks for the first page of orders for the
 * item id carried in the intent. Each order becomes one line of id, amount and the state text from
 * OrderPlacedListActivity.statusText.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;
import com.dormevio.zhiyue.android.view.activity.vip.ShopsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders placed for one shop item ("orderItemId"), each with its amount and state.
 */
public class OrderListPreviewActivity extends ShopsListActivity {

    /** The first page: no order seen yet. */
    static final String FIRST_INDEX = "";

    @Override
    protected void showTitle() {
        setHeaderTitle(R.string.shops_item_orders_title);
    }

    @Override
    protected void load() {
        // Only the first page is fetched; no later page is requested.
        new LikeService(getZhiyueModel()).loadOrderList(OrderIntents.getOrderItemId(getIntent()), FIRST_INDEX,
                new QueryTask.QueryCallback<OrderOrderMetas>() {
                    @Override
                    public void onBegin() {
                        showLoading();
                    }

                    @Override
                    public void handle(Exception e, OrderOrderMetas result, int count) {
                        // On an error or a missing result showLines gets null instead of a list.
                        if (e != null || result == null) {
                            showLines(null);
                            return;
                        }
                        List<String> lines = new ArrayList<String>();
                        // A result with no items still gives showLines an empty list, not null.
                        if (result.getItems() != null) {
                            for (OrderOrderMeta order : result.getItems()) {
                                // Uses the same state texts as the orders list, so the two screens
                                // name states alike.
                                lines.add(getString(R.string.shops_order_line, order.getOrderId(), order.getAmount(),
                                        OrderPlacedListActivity.statusText(OrderListPreviewActivity.this,
                                                order.getStatus())));
                            }
                        }
                        showLines(lines);
                    }
                });
    }
}
