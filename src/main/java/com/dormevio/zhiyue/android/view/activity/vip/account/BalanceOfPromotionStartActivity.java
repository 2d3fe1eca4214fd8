package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Opened from the release list's row 搜索关键词自助投放: the keyword self-service page that advertEntry names; the app's browser shows that page under the title 搜索关键词自助投放.
 */
public class BalanceOfPromotionStartActivity extends SimpleBorwser {

    public static void start(Context context, String url) {
        context.startActivity(createIntent(context, "搜索关键词自助投放", url, 0, null).setClass(context, BalanceOfPromotionStartActivity.class));
    }
}
