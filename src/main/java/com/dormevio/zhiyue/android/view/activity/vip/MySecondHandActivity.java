package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

/**
 * The second-hand items the signed-in user posted (user/mySecondHand), by title, newest first.
 */
public class MySecondHandActivity extends ShopsListActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySecondHandActivity.class));
    }

    @Override
    protected void showTitle() {
        setHeaderTitle("我的二手");
    }

    @Override
    protected void load() {
        showLoading();
        com.okhttplib.b_2.ak(this).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.mySecondHandUrl())
                .cp("offset", "0").atm(), new JsonResponseHandler<SecondHandsListItems>() {
            @Override
            public void onResponse(HttpResult response) throws IOException {
                super.onResponse(response);
                SecondHandsListItems result = response.isSuccessful() ? (SecondHandsListItems) response.getData() : null;
                showLines(result == null ? null : titles(result.getItems()));
            }

            @Override
            public Class<SecondHandsListItems> parserResultBean() {
                return SecondHandsListItems.class;
            }
        });
    }
}
