/*
 * Shows one wallet deal read from the intent: its trade name, its date formatted by DateUtils, and
 * its amount as given with 元 appended.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;

/**
 * One deal of the wallet, as DealDetailActivity passes it under "account_red_history_item": what
 * it was, when, and the amount with its sign.
 */
public class RemainingDetailActivity extends ZhiyueSlideActivity {

    /**
     * The key under which the caller puts the serialized DealDetailItemMeta.
     */
    static final String EXTRA_ITEM = "account_red_history_item";

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_remaining_detail);
        initHeaderTitle(R.string.pay_deal_detail_title);
        DealDetailItemMeta item = (DealDetailItemMeta) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (item == null) {
            // Without an item the screen closes at once, and the return keeps the views from being
            // filled from null.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_idd_type)).setText(item.getTradeName());
        ((TextView) findViewById(R.id.tv_idd_time)).setText(DateUtils.formatTime(item.getTradeDate()));
        ((TextView) findViewById(R.id.tv_idd_count)).setText(item.getAmount() + "元");
    }
}
