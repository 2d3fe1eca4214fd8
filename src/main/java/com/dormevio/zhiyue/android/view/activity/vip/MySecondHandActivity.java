/*
 * Requests the signed-in user's second-hand posts over HTTP and parses the JSON into
 * SecondHandsListItems. The items are kept for clicks and their titles shown. ShopsListActivity
 * supplies the list and the loading and failure display.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The second-hand items the signed-in user posted (user/mySecondHand), by title, newest first; a
 * row opens its item.
 */
public class MySecondHandActivity extends ShopsListActivity {

    /**
     * Rows of the list by position, replaced on each response.
     */
    final List<ArticleBvo> items = new ArrayList<ArticleBvo>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySecondHandActivity.class));
    }

    @Override
    protected void showTitle() {
        setHeaderTitle("我的二手");
        ((ListView) findViewById(R.id.shops_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Out-of-range positions are ignored, which covers clicks after a failed response
                // emptied items.
                if (position >= 0 && position < items.size()) {
                    new ArticleActionHelper(MySecondHandActivity.this).openArticle(items.get(position));
                }
            }
        });
    }

    @Override
    protected void load() {
        showLoading();
        // Only the first page is requested, because offset is always 0.
        com.okhttplib.b_2.ak(this).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.mySecondHandUrl())
                .cp("offset", "0").atm(), new JsonResponseHandler<SecondHandsListItems>() {
            @Override
            public void onResponse(HttpResult response) throws IOException {
                super.onResponse(response);
                // An unsuccessful response is handled like a missing answer: the list is cleared
                // and showLines gets null.
                SecondHandsListItems result = response.isSuccessful() ? (SecondHandsListItems) response.getData() : null;
                items.clear();
                if (result != null && result.getItems() != null) {
                    items.addAll(result.getItems());
                }
                // titles receives getItems() even when that is null; only a missing result counts
                // as a failure.
                showLines(result == null ? null : titles(result.getItems()));
            }

            @Override
            public Class<SecondHandsListItems> parserResultBean() {
                return SecondHandsListItems.class;
            }
        });
    }
}
