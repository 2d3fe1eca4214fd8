package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Opened from the release list's row 投放申请: the placement application page that advertEntry names; the app's browser shows that page under the title 投放申请.
 */
public class BalanceOfPromotionPlaceActivity extends SimpleBorwser {

    public static void start(Context context, String url) {
        context.startActivity(createIntent(context, "投放申请", url, 0, null).setClass(context, BalanceOfPromotionPlaceActivity.class));
    }
}
