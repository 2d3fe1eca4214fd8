/*
 * Shows one line of text per item under a header. A subclass supplies showTitle and load; load
 * runs once the list is built and again on every reloadContent. The subclass's load is meant to
 * call showLoading first and then showLines with its result, which titles can build from a list of
 * articles.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen listing one line of text per thing under a title; it loads on start and on reload.
 */
public abstract class ShopsListActivity extends ZhiyueSlideActivity {

    protected ArrayAdapter<String> adapter;
    protected TextView hint;

    protected abstract void showTitle();

    protected abstract void load();

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        showTitle();
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.shops_list)).setAdapter(adapter);
        // Runs last, after hint and adapter are set, because load may call showLoading or
        // showLines at once and both use those fields.
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    protected void showLoading() {
        hint.setVisibility(View.VISIBLE);
        hint.setText(R.string.shops_loading);
    }

    /** Shows these lines, or that the load failed when they are null. */
    protected void showLines(List<String> lines) {
        // Cleared first so a reload replaces the rows instead of adding to them; a null list
        // therefore leaves the list empty under the failure text.
        adapter.clear();
        if (lines == null) {
            hint.setText(R.string.shops_load_failed);
            return;
        }
        for (String line : lines) {
            adapter.add(line);
        }
        adapter.notifyDataSetChanged();
        // The hint stays visible only when no row was added, for example for an empty list, and
        // then reads as the empty message.
        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        hint.setText(R.string.shops_empty);
    }

    /** The articles' titles, in order (none for null). */
    protected static List<String> titles(List<ArticleBvo> articles) {
        // Never returns null: null articles give an empty list, so passing this to showLines shows
        // the empty text rather than the failure text.
        List<String> lines = new ArrayList<String>();
        if (articles != null) {
            for (ArticleBvo article : articles) {
                lines.add(article.getTitle());
            }
        }
        return lines;
    }
}
