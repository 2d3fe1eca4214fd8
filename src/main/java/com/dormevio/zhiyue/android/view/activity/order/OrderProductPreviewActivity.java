/*
 * Builds the seller's preview only from the intent's extras, read through OrderIntents, with no
 * server call. The title goes in the name slot and the selected fields go one per line in the
 * price slot. The hint block is built from the order memo, an owner line, the opening hours if
 * present and the owner memo if present. The buy button is relabeled as publish, and tapping it
 * returns the very intent it received.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

/**
 * The seller's preview of a shop item before it is published: its title, its fields (the price) and
 * description, the owner's name, phone and address, and the opening hours, as the edit screen passed them. Publish
 * closes the preview with RESULT_OK (the edit screen then publishes); back leaves it canceled.
 */
public class OrderProductPreviewActivity extends ZhiyueSlideActivity {

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_preview_title);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.shops_product_name)).setText(OrderIntents.getOrderTitle(intent));
        // When the fields are null the price slot keeps the layout's own text.
        if (OrderIntents.getSelectedFields(intent) != null) {
            ((TextView) findViewById(R.id.shops_product_price)).setText(TextUtils.join("\n", OrderIntents.getSelectedFields(intent)));
        }
        // nonNull matters here, since new StringBuilder(null) would throw. A missing memo becomes
        // an empty first line before the owner line.
        StringBuilder owner = new StringBuilder(nonNull(OrderIntents.getOrderMemo(intent))).append('\n');
        owner.append(getString(R.string.shops_preview_owner,
                nonNull(OrderIntents.getOwnerName(intent)), nonNull(OrderIntents.getOwnerPhone(intent)),
                nonNull(OrderIntents.getOwnerAddress(intent))));
        // The hours line is added only when both the open and the close time are present; one of
        // them alone shows nothing.
        if (OrderIntents.getOpenTime(intent) != null && OrderIntents.getCloseTime(intent) != null) {
            owner.append('\n').append(getString(R.string.shops_preview_time, OrderIntents.getOpenTime(intent),
                    OrderIntents.getCloseTime(intent)));
        }
        if (OrderIntents.getOwnerMemo(intent) != null) {
            owner.append('\n').append(OrderIntents.getOwnerMemo(intent));
        }
        ((TextView) findViewById(R.id.shops_hint)).setText(owner);
        TextView publish = (TextView) findViewById(R.id.shops_product_buy);
        publish.setText(R.string.shops_preview_publish);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets back everything it sent, unchanged.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    /**
     * Turns null into an empty string, so the format never shows a missing value as "null".
     */
    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
