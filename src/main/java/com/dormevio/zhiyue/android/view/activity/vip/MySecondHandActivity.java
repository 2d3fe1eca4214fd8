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
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The second-hand items the signed-in user posted (user/mySecondHand), by title, newest first.
 */
public class MySecondHandActivity extends ZhiyueSlideActivity {

    ArrayAdapter<String> adapter;
    TextView hint;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySecondHandActivity.class));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle("我的二手");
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
        hint.setVisibility(View.VISIBLE);
        hint.setText(R.string.shops_loading);
        com.okhttplib.b_2.ak(this).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.mySecondHandUrl())
                .cp("offset", "0").atm(), new JsonResponseHandler<SecondHandsListItems>() {
            @Override
            public void onResponse(HttpResult response) throws IOException {
                super.onResponse(response);
                adapter.clear();
                SecondHandsListItems result = response.isSuccessful() ? (SecondHandsListItems) response.getData() : null;
                if (result == null) {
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

            @Override
            public Class<SecondHandsListItems> parserResultBean() {
                return SecondHandsListItems.class;
            }
        });
    }
}
