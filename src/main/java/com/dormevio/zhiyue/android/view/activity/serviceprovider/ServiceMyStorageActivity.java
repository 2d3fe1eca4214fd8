/*
 * Lists the signed-in user's products as plain text rows, loaded through LikeService by the user's
 * id. products and adapter are kept in step: each load clears both, fills products from the result
 * and adds one row per product, so a row's position is the index of its product. The hint shows
 * loading, failure or empty. The header's right button opens ServiceListActivity with no provider,
 * and reloadContent repeats the load.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in provider's own services (its product list, keyed by the user id). A service opens
 * as a preview, without the buy button; manage opens the services' list with their actions.
 */
public class ServiceMyStorageActivity extends ZhiyueSlideActivity {

    /**
     * Backing list for clicks; its order matches the adapter's rows.
     */
    final List<OrderProductMeta> products = new ArrayList<OrderProductMeta>();
    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceMyStorageActivity.class));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(R.string.shops_storage_title, R.string.shops_service_manage);
        findViewById(R.id.btn_header_right_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null provider makes the list screen show the owner's services with their
                // actions.
                ServiceListActivity.start(ServiceMyStorageActivity.this, null);
            }
        });
        hint = (TextView) findViewById(R.id.shops_hint);
        // Starts on an empty list of its own; rows are added only by load.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.shops_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click that arrives while the lists are cleared between loads.
                if (position >= 0 && position < products.size()) {
                    startActivity(OrderProductDetailInfoActivity.createIntent(ServiceMyStorageActivity.this,
                            products.get(position).getProductId(), true, false, true));
                }
            }
        });
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        // Newest first, all states, no keyword.
        new LikeService(getZhiyueModel()).loadProducts(getZhiyueModel().getUserId(), true, true, true, "", "", "", "",
                new QueryTask.QueryCallback<OrderProductMetas>() {
                    @Override
                    public void onBegin() {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(R.string.shops_loading);
                    }

                    @Override
                    public void handle(Exception e, OrderProductMetas result, int count) {
                        // Both lists are emptied before the error check, so a failed reload leaves
                        // no rows behind the failure text.
                        products.clear();
                        adapter.clear();
                        if (e != null || result == null) {
                            hint.setText(R.string.shops_load_failed);
                            return;
                        }
                        // Missing items count as an empty result, not as a failure.
                        if (result.getItems() != null) {
                            products.addAll(result.getItems());
                        }
                        for (OrderProductMeta product : products) {
                            // A row reads the title, two spaces, then the price filled into the
                            // shops_price format string.
                            adapter.add(product.getTitle() + "  " + getString(R.string.shops_price, product.getPrice()));
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text is set every time, but it is visible only when no product
                        // came back; otherwise the hint is hidden.
                        hint.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                        hint.setText(R.string.shops_empty);
                    }
                });
    }
}
