/*
 * Lists the product columns from loadProductClips by name and opens SpDetailActivity for the
 * tapped one. load runs a QueryTask: its query fetches the list off the main thread, and its
 * callback refills cats and the adapter in the same order, so a row's position indexes cats. The
 * header takes the name passed to start and falls back to the services' title when that name is
 * null or empty.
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
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The service providers' categories (the product columns from the server). A category opens its
 * provider, with the provider's services.
 */
public class SpCatsActivity extends ZhiyueSlideActivity {

    /**
     * Key of the title string; ServiceSplashActivity passes the services' title.
     */
    static final String EXTRA_NAME = "sp_cats_name";

    /**
     * Kept in step with the adapter's rows; clicks look up the category here.
     */
    final List<ClipMeta> cats = new ArrayList<ClipMeta>();
    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, SpCatsActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // An empty name falls back too, not just a missing one.
        if (name != null && name.length() > 0) {
            setHeaderTitle(name);
        } else {
            setHeaderTitle(R.string.shops_service_title);
        }
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.shops_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < cats.size()) {
                    // The category's name goes in as the appId and its id as the provider's id.
                    SpDetailActivity.start(SpCatsActivity.this, cats.get(position).getName(), cats.get(position).getId());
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
        new QueryTask<List<ClipMeta>>() {
            @Override
            protected void query(QueryTask<List<ClipMeta>>.QueryResult result) throws Exception {
                result.result = getZhiyueModel().getApi().loadProductClips();
                // count is the list size, or 0 when the server gave no list.
                result.count = result.result == null ? 0 : result.result.size();
            }
        }.setCallback(new QueryTask.QueryCallback<List<ClipMeta>>() {
            @Override
            public void onBegin() {
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void handle(Exception e, List<ClipMeta> result, int count) {
                // Cleared before the error check, so a failure leaves an empty list under the
                // failure text.
                cats.clear();
                adapter.clear();
                if (e != null || result == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                cats.addAll(result);
                for (ClipMeta cat : cats) {
                    adapter.add(cat.getName());
                }
                adapter.notifyDataSetChanged();
                // The empty text is visible only when the list came back with no categories.
                hint.setVisibility(cats.isEmpty() ? View.VISIBLE : View.GONE);
                hint.setText(R.string.shops_empty);
            }
        }).execute();
    }
}
