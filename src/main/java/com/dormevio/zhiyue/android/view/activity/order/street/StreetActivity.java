/*
 * Lists one column's products as plain text rows. onCreateActivity reads the column id, title and
 * group flag from the intent, sets up the header's publish button and the list, then calls load,
 * which asks LikeService for the street. showProducts rebuilds the products list and the adapter
 * rows together, so a row's position indexes the product it shows, and a tap opens that product's
 * detail. A RESULT_OK back from the publish editor reloads the list, as does reloadContent.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop street of one column: the column's products, first page from the server. A product
 * opens its detail, where it is bought; publish opens the editor of a new product of the column. group is true for the street group column (id "1022"),
 * whose load may create the street on the server when it does not exist yet.
 */
public class StreetActivity extends ZhiyueSlideActivity {

    static final String EXTRA_CLIP_ID = "street_clip_id";
    static final String EXTRA_NAME = "street_name";
    static final String EXTRA_GROUP = "street_group";
    static final int REQUEST_PUBLISH = 1;

    String clipId;
    boolean group;
    ListView listView;
    TextView hint;
    /**
     * Parallel to the adapter's rows: entry i is the product shown in row i.
     */
    final List<OrderProductMeta> products = new ArrayList<OrderProductMeta>();
    ArrayAdapter<String> adapter;

    public static void start(Activity activity, String clipId, String name, boolean group) {
        Intent intent = new Intent(activity, StreetActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_GROUP, group);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        group = getIntent().getBooleanExtra(EXTRA_GROUP, false);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        initHeader(false);
        // A missing or empty name falls back to the default street title.
        if (name != null && name.length() > 0) {
            setHeaderTitle(name);
        } else {
            setHeaderTitle(R.string.shops_street_title);
        }
        TextView publish = (TextView) findViewById(R.id.btn_header_right_0);
        publish.setText(R.string.shops_street_publish);
        publish.setVisibility(View.VISIBLE);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a signed-in user; if requireLogin returns false, the editor is
                // not opened.
                if (requireLogin()) {
                    OrderDetailEditActivity.startNew(StreetActivity.this, clipId, REQUEST_PUBLISH);
                }
            }
        });
        hint = (TextView) findViewById(R.id.shops_hint);
        listView = (ListView) findViewById(R.id.shops_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards a position with no product behind it.
                if (position >= 0 && position < products.size()) {
                    // Opens the detail as a non-preview, with both origin flags false.
                    OrderProductDetailInfoActivity.start(StreetActivity.this, products.get(position).getProductId(),
                            false, false);
                }
            }
        });
        load(true);
    }

    @Override
    protected void reloadContent() {
        load(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
            load(true);
        }
    }

    void load(boolean refresh) {
        // Every call passes true for refresh, so both refresh flags are true. The group flag goes
        // through unchanged.
        new LikeService(getZhiyueModel()).loadStreets(clipId, null, refresh, refresh,
                new CachedProvider.LoadOptions(), group, new QueryTask.QueryCallback<StreetMeta>() {
                    @Override
                    public void onBegin() {
                        // The header spinner shows while loading and is hidden again in handle,
                        // whatever the outcome.
                        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void handle(Exception e, StreetMeta result, int count) {
                        findViewById(R.id.header_progress).setVisibility(View.GONE);
                        showProducts(e, result);
                    }
                });
    }

    void showProducts(Exception e, StreetMeta street) {
        // Both lists are cleared before the checks, so a failed load leaves an empty list under
        // the failure text.
        products.clear();
        adapter.clear();
        if (e != null || street == null) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(R.string.shops_load_failed);
            return;
        }
        // Null products count as an empty street.
        if (street.getProducts() != null) {
            products.addAll(street.getProducts());
        }
        for (OrderProductMeta product : products) {
            // For example, title "Tea" with price "5" gives "Tea", two spaces, then shops_price
            // formatted with "5".
            adapter.add(product.getTitle() + "  " + getString(R.string.shops_price, product.getPrice()));
        }
        adapter.notifyDataSetChanged();
        // The hint shows only for an empty list. Its text is set to the empty message either way,
        // which replaces a failure text left by an earlier failed load.
        hint.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        hint.setText(R.string.shops_empty);
    }
}
