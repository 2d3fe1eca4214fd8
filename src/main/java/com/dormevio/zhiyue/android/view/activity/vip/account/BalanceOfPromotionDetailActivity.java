/*
 * Opens the promotion details page in the app's internal browser, passing the page address as url
 * and the fixed title 推广明细 as title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opened from the promotion balance's row 查看明细: the page of the user's promotion details that myAdvert names;
 * the app's browser shows that page under the title 推广明细.
 */
public class BalanceOfPromotionDetailActivity extends InternalBrowser {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, BalanceOfPromotionDetailActivity.class).putExtra("url", url).putExtra("title", "推广明细"));
    }
}
