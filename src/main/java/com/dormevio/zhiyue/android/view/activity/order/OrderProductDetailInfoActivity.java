/*
 * Shows one product, loaded by id, and buys it through the shared shop screen. onCreateActivity
 * builds the screen, reads the id and the preview flag from the intent, and then starts
 * loadProduct. The load callback stores the product, which buy and chosenId later read, and
 * showProduct turns the buy button on. A reload repeats the same load. buy places an order only
 * once the product has arrived and requireLogin returns true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * One product: loads it by id, shows its title, price and description, and buys one of it. A
 * preview (the seller looking at the product) shows no buy button and no order row.
 */
public class OrderProductDetailInfoActivity extends ShopsProductActivity {

    static final String EXTRA_PRODUCT_ID = "product_id";
    static final String EXTRA_FROM_SHOP = "product_from_shop";
    static final String EXTRA_FROM_NOTICE = "product_from_notice";
    static final String EXTRA_PREVIEW = "product_preview";

    String productId;
    OrderProductMeta product;

    public static Intent createIntent(Context context, String productId, boolean fromShop, boolean fromNotice,
            boolean preview) {
        Intent intent = new Intent(context, OrderProductDetailInfoActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_FROM_SHOP, fromShop);
        intent.putExtra(EXTRA_FROM_NOTICE, fromNotice);
        intent.putExtra(EXTRA_PREVIEW, preview);
        return intent;
    }

    /**
     * Always opens the full screen: the preview flag is passed as false.
     */
    public static void start(Activity activity, String productId, boolean fromShop, boolean fromNotice) {
        activity.startActivity(createIntent(activity, productId, fromShop, fromNotice, false));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // This must run first, because it creates likeService and hint, which loadProduct uses. It
        // also makes the order row visible, which the lines below may hide again in a preview.
        setUpProductScreen();
        setHeaderTitle(R.string.shops_product_title);
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        findViewById(R.id.shops_product_buy).setVisibility(
                getIntent().getBooleanExtra(EXTRA_PREVIEW, false) ? View.GONE : View.VISIBLE);
        findViewById(R.id.shops_product_order).setVisibility(
                getIntent().getBooleanExtra(EXTRA_PREVIEW, false) ? View.GONE : View.VISIBLE);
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
                // A result without a product id counts as a failure. product keeps its earlier
                // value (null on the first load), so buy and add stay inactive.
                if (e != null || result == null || result.getProductId() == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                product = result;
                showProduct(result.getTitle(), result.getPrice());
                // The description goes into the hint, which showProduct has just cleared.
                hint.setText(result.getDescription());
            }
        });
    }

    @Override
    protected void buy() {
        // A null product means the load has not succeeded yet, so a tap before then does nothing.
        if (product != null && requireLogin()) {
            placeOne(product.getProductId());
        }
    }

    @Override
    protected String chosenId() {
        return product == null ? null : product.getProductId();
    }
}
