/*
 * Opens the placement application page in the app's internal browser, passing the page address as
 * url and the fixed title 投放申请 as title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opened from the release list's row 投放申请: the placement application page that advertEntry names;
 * the app's browser shows that page under the title 投放申请.
 */
public class BalanceOfPromotionPlaceActivity extends InternalBrowser {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, BalanceOfPromotionPlaceActivity.class).putExtra("url", url).putExtra("title", "投放申请"));
    }
}
