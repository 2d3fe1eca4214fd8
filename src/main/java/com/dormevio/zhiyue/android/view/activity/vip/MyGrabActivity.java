package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.ArrayList;

/**
 * The grabs (contests) the user took part in, newest first, twenty at a time.
 */
public class MyGrabActivity extends ZhiyueSlideActivity {

    /** All of the user's grabs, whatever their kind. */
    static final String TYPE_ALL = "";

    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGrabActivity.class));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_my_grab_title);
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.shops_list)).setAdapter(adapter);
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        // A fresh first page: the cached list of this type is cleared first.
        new LikeService(getZhiyueModel()).loadGrabArticles(TYPE_ALL, true, true,
                new QueryTask.QueryCallback<GrabArticleMetas>() {
                    @Override
                    public void onBegin() {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(R.string.shops_loading);
                    }

                    @Override
                    public void handle(Exception e, GrabArticleMetas result, int count) {
                        adapter.clear();
                        if (e != null || result == null) {
                            hint.setText(R.string.shops_load_failed);
                            return;
                        }
                        if (result.getItems() != null) {
                            for (ArticleBvo article : result.getItems()) {
                                adapter.add(article.getTitle());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        hint.setText(R.string.shops_empty);
                    }
                });
    }
}
