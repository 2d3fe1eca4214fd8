/*
 * Opens the keyword self-service page in the app's internal browser, passing the page address as
 * url and the fixed title as title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opened from the release list's row 搜索关键词自助投放: the keyword self-service page that advertEntry names;
 * the app's browser shows that page under the title 搜索关键词自助投放.
 */
public class BalanceOfPromotionStartActivity extends InternalBrowser {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, BalanceOfPromotionStartActivity.class).putExtra("url", url).putExtra("title", "搜索关键词自助投放"));
    }
}
