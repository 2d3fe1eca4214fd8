package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Opened from the promotion balance's row 查看明细: the page of the user's promotion details that myAdvert names; the app's browser shows that page under the title 推广明细.
 */
public class BalanceOfPromotionDetailActivity extends SimpleBorwser {

    public static void start(Context context, String url) {
        context.startActivity(createIntent(context, "推广明细", url, 0, null).setClass(context, BalanceOfPromotionDetailActivity.class));
    }
}
