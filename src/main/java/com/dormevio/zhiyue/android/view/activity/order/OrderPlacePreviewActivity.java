/*
 * Fills the product screen from whichever source works first: JSON in the intent, or else a load
 * by item id, which reloadContent repeats. Both paths end in show, which stores the item. buy and
 * chosenId read that stored item, so they do nothing or give null until one path has succeeded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

/**
 * One shop item before it is ordered: the item travels as JSON ("orderItemMeta") or is loaded by
 * its id ("orderItemId"). Ordering it needs a signed-in user and places one piece for online
 * payment; the order stays unpaid until the payment reports otherwise.
 */
public class OrderPlacePreviewActivity extends ShopsProductActivity {

    OrderItemMeta item;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setUpProductScreen();
        // A blank title extra falls back to the generic product title.
        String title = OrderIntents.getOrderTitle(getIntent());
        if (StringUtils.isNotBlank(title)) {
            setHeaderTitle(title);
        } else {
            setHeaderTitle(R.string.shops_product_title);
        }
        String json = OrderIntents.getOrderItemMeta(getIntent());
        if (StringUtils.isNotBlank(json)) {
            // Parsing may throw on bad JSON; the catch then lets control fall through to the load
            // by id.
            try {
                show(JsonHelper.parseObject(json, OrderItemMeta.class));
                // Returns so that a parsed item is not loaded again.
                return;
            } catch (Exception e) {
                // The item is loaded by its id below.
            }
        }
        load();
    }

    @Override
    protected void reloadContent() {
        load();
    }

    void load() {
        likeService.loadItemMeta(OrderIntents.getOrderItemId(getIntent()), false, new LikeService.ItemMetaCallback() {
            @Override
            public void onBegin() {
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void onResult(Exception exception, OrderItemMeta meta) {
                // An item without an id is treated as a failed load, because ordering needs the
                // id.
                if (exception != null || meta == null || meta.getItemId() == null) {
                    hint.setText(R.string.shops_load_failed);
                    return;
                }
                show(meta);
            }
        });
    }

    void show(OrderItemMeta meta) {
        item = meta;
        showProduct(meta.getTitle(), meta.getPrice());
    }

    @Override
    protected void buy() {
        // No order is placed before an item has been shown, or when requireLogin returns false.
        if (item != null && requireLogin()) {
            placeOne(item.getItemId());
        }
    }

    @Override
    protected String chosenId() {
        return item == null ? null : item.getItemId();
    }
}
