package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One product: loads it by id, shows its title and price, and buys one of it. Buying needs a
 * signed-in user; the order is placed for online payment and stays unpaid until the payment
 * screen reports otherwise, so the screen then shows the order's state. A preview (the seller
 * looking at the product) shows no buy button.
 */
public class OrderProductDetailInfoActivity extends ZhiyueSlideActivity {

    static final String EXTRA_PRODUCT_ID = "product_id";
    static final String EXTRA_FROM_SHOP = "product_from_shop";
    static final String EXTRA_FROM_NOTICE = "product_from_notice";
    static final String EXTRA_PREVIEW = "product_preview";
    /** Online payment: the order waits for the payment screen. */
    static final String PAY_TYPE_ONLINE = "1";

    String productId;
    OrderProductMeta product;
    OrderOrderMeta order;
    LikeService likeService;
    TextView hint;

    public static Intent createIntent(Context context, String productId, boolean fromShop, boolean fromNotice,
            boolean preview) {
        Intent intent = new Intent(context, OrderProductDetailInfoActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_FROM_SHOP, fromShop);
        intent.putExtra(EXTRA_FROM_NOTICE, fromNotice);
        intent.putExtra(EXTRA_PREVIEW, preview);
        return intent;
    }

    public static void start(Activity activity, String productId, boolean fromShop, boolean fromNotice) {
        activity.startActivity(createIntent(activity, productId, fromShop, fromNotice, false));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_product_title);
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        likeService = new LikeService(getZhiyueModel());
        hint = (TextView) findViewById(R.id.shops_hint);
        View buy = findViewById(R.id.shops_product_buy);
        buy.setVisibility(getIntent().getBooleanExtra(EXTRA_PREVIEW, false) ? View.GONE : View.VISIBLE);
        buy.setEnabled(false);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        loadProduct();
    }

    @Override
    protected void reloadContent() {
        loadProduct();
    }

    void loadProduct() {
        hint.setText(R.string.shops_loading);
        likeService.loadProductInfo(productId, new QueryTask.QueryCallback<OrderProductMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, OrderProductMeta result, int count) {
                if (e != null || result == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                product = result;
                ((TextView) findViewById(R.id.shops_product_name)).setText(result.getTitle());
                ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price,
                        result.getPrice()));
                hint.setText("");
                findViewById(R.id.shops_product_buy).setEnabled(order == null);
            }
        });
    }

    void buy() {
        if (product == null || !requireLogin()) {
            return;
        }
        Map<String, PlaceProductData> products = new LinkedHashMap<String, PlaceProductData>();
        products.put(product.getProductId(), new PlaceProductData(1, 0));
        findViewById(R.id.shops_product_buy).setEnabled(false);
        // placeOrder names its first two arguments after the task's shop and address ids.
        likeService.placeOrder("", "", new HashMap<String, String>(), products, "", PAY_TYPE_ONLINE,
                new LikeService.OrderMetaCallback() {
                    @Override
                    public void onBegin() {
                        hint.setText(R.string.shops_placing);
                    }

                    @Override
                    public void onResult(Exception exception, OrderOrderMeta meta) {
                        if (exception != null || meta == null || meta.getOrderId() == null) {
                            hint.setText(R.string.shops_place_failed);
                            findViewById(R.id.shops_product_buy).setEnabled(true);
                            return;
                        }
                        order = meta;
                        hint.setText(meta.getStatus() == MallEnumType.OrderStatus.WAIT_PAY.getValue()
                                ? getString(R.string.shops_order_unpaid)
                                : OrderPlacedListActivity.statusText(OrderProductDetailInfoActivity.this,
                                        meta.getStatus()));
                    }
                });
    }
}
