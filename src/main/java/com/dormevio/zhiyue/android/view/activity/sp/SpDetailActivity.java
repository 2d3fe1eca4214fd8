/*
 * Shows one provider, named by the spId extra, from two loads that load starts together.
 * LikeService.loadSpItem fills the header title and the hint with the provider's times and keeps
 * the SpItem in sp. A QueryTask fetches the first page of recommended products into services and
 * the adapter. Tapping a row opens that service's detail under a ProviderMeta built from spId and,
 * once loaded, sp's name; the header's right button opens the provider's coupons by spId.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponListActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One service provider: its name and how often it served, and its recommended services; a
 * service opens its detail under the provider's name, and its coupons can be got. appId is the app (or the name) the provider was opened from.
 */
public class SpDetailActivity extends ZhiyueSlideActivity {

    static final String EXTRA_APP_ID = "sp_app_id";
    static final String EXTRA_SP_ID = "sp_id";
    /** The first page of the recommended services. */
    static final String FIRST_OFFSET = "0";
    /**
     * Offset and size go to the API as strings. With these values the list holds at most the first
     * 20 services and never asks for more.
     */
    static final String PAGE_SIZE = "20";

    /**
     * Read from the intent in onCreateActivity; every load and the coupon button use it.
     */
    String spId;
    /**
     * Null until loadSpItem succeeds; a failed reload keeps the previous value.
     */
    SpItem sp;
    final List<ProductMeta> services = new ArrayList<ProductMeta>();
    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity, String appId, String spId) {
        Intent intent = new Intent(activity, SpDetailActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SP_ID, spId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(R.string.shops_sp_title, R.string.shops_coupon_title);
        spId = getIntent().getStringExtra(EXTRA_SP_ID);
        findViewById(R.id.btn_header_right_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListActivity.start(SpDetailActivity.this, spId);
            }
        });
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.shops_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < services.size()) {
                    // When the provider has not loaded yet, the ProviderMeta carries a null name.
                    ServiceDetailInfoActivity.start(SpDetailActivity.this,
                            new ProviderMeta(spId, sp == null ? null : sp.getName(), null), services.get(position).getProduct_id());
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
        new LikeService(getZhiyueModel()).loadSpItem(spId, new QueryTask.QueryCallback<SpItem>() {
            @Override
            public void onBegin() {
                // The hint is never hidden on this screen; after a success it keeps the provider's
                // times.
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void handle(Exception e, SpItem sp, int count) {
                // Only the hint reports this failure; the services list loads separately and does
                // not depend on it.
                if (e != null || sp == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                // Qualified because the callback's parameter has the same name as the field.
                SpDetailActivity.this.sp = sp;
                setHeaderTitle(sp.getName());
                hint.setText(getString(R.string.shops_sp_times, sp.getTimes()));
            }
        });
        new QueryTask<ProductMetas>() {
            @Override
            protected void query(QueryTask<ProductMetas>.QueryResult result) throws Exception {
                result.result = getZhiyueModel().getApi().listRecommendedProducts(FIRST_OFFSET, PAGE_SIZE, spId);
            }
        }.setCallback(new QueryTask.QueryCallback<ProductMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ProductMetas result, int count) {
                // Cleared on each load so a reload does not append to the old rows.
                services.clear();
                adapter.clear();
                // Any error or missing data is silent: the list simply ends up empty.
                if (e == null && result != null && result.getData() != null) {
                    services.addAll(result.getData());
                }
                for (ProductMeta service : services) {
                    adapter.add(service.getTitle());
                }
                adapter.notifyDataSetChanged();
            }
        }).execute();
    }
}
