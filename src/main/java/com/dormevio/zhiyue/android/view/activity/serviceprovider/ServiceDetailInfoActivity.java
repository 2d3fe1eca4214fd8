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
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.Locale;

/**
 * One service of a local service provider: loads it by id and shows its title, price and
 * description. The provider, when the caller knows it, names the screen.
 */
public class ServiceDetailInfoActivity extends ZhiyueSlideActivity {

    static final String EXTRA_PROVIDER = "service_provider";
    static final String EXTRA_PRODUCT_ID = "service_product_id";

    String productId;
    ProductMeta product;
    TextView hint;

    public static void start(Activity activity, ProviderMeta provider, String productId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra(EXTRA_PROVIDER, provider);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        if (provider != null && provider.getName() != null) {
            setHeaderTitle(provider.getName());
        } else {
            setHeaderTitle(R.string.shops_product_title);
        }
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        hint = (TextView) findViewById(R.id.shops_hint);
        findViewById(R.id.shops_product_buy).setVisibility(View.GONE);
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        new QueryTask<ProductRespMeta>() {
            @Override
            protected void query(QueryTask<ProductRespMeta>.QueryResult result) throws Exception {
                result.result = getZhiyueModel().getApi().getProduct(productId);
            }
        }.setCallback(new QueryTask.QueryCallback<ProductRespMeta>() {
            @Override
            public void onBegin() {
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void handle(Exception e, ProductRespMeta result, int count) {
                if (e != null || result == null || result.getData() == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                product = result.getData();
                ((TextView) findViewById(R.id.shops_product_name)).setText(product.getTitle());
                ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price,
                        String.format(Locale.US, "%.2f", product.getPrice())));
                hint.setText(product.getDescription());
            }
        }).execute();
    }
}
