/*
 * Reuses ShopsProductActivity's product screen for a service. onCreateActivity relabels the buy
 * button and hides the add button, and load fetches the product and fills the screen. buy,
 * chosenId, addressText and place override the base class's ordering hooks. product stays null
 * until a load succeeds, which keeps buy from ordering anything before then.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.activity.order.ShopsProductActivity;

import java.util.Locale;

/**
 * One service of a local service provider: loads it by id and shows its title, price and
 * description. The provider, when the caller knows it, names the screen. Booking it orders the typed
 * quantity to the user's address (ServiceAccountApi.createOrder); the order stays unpaid.
 */
public class ServiceDetailInfoActivity extends ShopsProductActivity {

    /**
     * Extra keys written by start and read back in onCreateActivity.
     */
    static final String EXTRA_PROVIDER = "service_provider";
    static final String EXTRA_PRODUCT_ID = "service_product_id";

    /**
     * Kept so reloadContent can fetch the same service again.
     */
    String productId;
    /**
     * Null until the first successful load; buy and chosenId check it.
     */
    ProductMeta product;

    public static void start(Activity activity, ProviderMeta provider, String productId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra(EXTRA_PROVIDER, provider);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setUpProductScreen();
        ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        // A missing provider, or one without a name, falls back to the generic service title.
        if (provider != null && provider.getName() != null) {
            setHeaderTitle(provider.getName());
        } else {
            setHeaderTitle(R.string.shops_service_title);
        }
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        ((TextView) findViewById(R.id.shops_product_buy)).setText(R.string.shops_service_book);
        findViewById(R.id.shops_product_add).setVisibility(View.GONE);
        load();
    }

    @Override
    protected void reloadContent() {
        // A reload repeats the same fetch for productId.
        load();
    }

    void load() {
        new QueryTask<ProductRespMeta>() {
            @Override
            protected void query(QueryTask<ProductRespMeta>.QueryResult result) throws Exception {
                // Runs in the task's query step; the callback below receives its result or its
                // exception.
                result.result = getZhiyueModel().getApi().getProduct(productId);
            }
        }.setCallback(new QueryTask.QueryCallback<ProductRespMeta>() {
            @Override
            public void onBegin() {
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void handle(Exception e, ProductRespMeta result, int count) {
                // An exception, a null reply or a reply without data all end in the failed hint,
                // and product keeps its previous value.
                if (e != null || result == null || result.getData() == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                product = result.getData();
                // The price is shown with two decimals, e.g. 30 becomes 30.00.
                showProduct(product.getTitle(), String.format(Locale.US, "%.2f", product.getPrice()));
                hint.setText(product.getDescription());
            }
        }).execute();
    }

    @Override
    protected void buy() {
        // Nothing is ordered before the product loads, nor unless requireLogin returns true.
        if (product != null && requireLogin()) {
            placeOne(product.getProduct_id());
        }
    }

    @Override
    protected String chosenId() {
        // Null before a load completes.
        return product == null ? null : product.getProduct_id();
    }

    /** A service comes to the address. */
    @Override
    protected int addressText() {
        return R.string.shops_service_addr;
    }

    /** Books the service to the address chosen. */
    @Override
    protected void place(String id, String addressId) {
        // Orders count() units of the service to addressId, with an empty final field; no payment
        // starts here.
        new ServiceAccountApi(getZhiyueApplication()).createOrder(new CreateOrderMeta(id, count(), addressId, ""),
                new QueryTask.QueryCallback<CreateOrderRespMeta>() {
                    @Override
                    public void onBegin() {
                        hint.setText(R.string.shops_placing);
                    }

                    @Override
                    public void handle(Exception e, CreateOrderRespMeta result, int count) {
                        // A missing order id counts as failure, and the buy button is enabled
                        // again for another try.
                        if (e != null || result == null || result.getOrder_id() == null) {
                            hint.setText(R.string.shops_place_failed);
                            findViewById(R.id.shops_product_buy).setEnabled(true);
                            return;
                        }
                        // Success only changes the hint; the screen stays open.
                        hint.setText(R.string.shops_service_booked);
                    }
                });
    }
}
