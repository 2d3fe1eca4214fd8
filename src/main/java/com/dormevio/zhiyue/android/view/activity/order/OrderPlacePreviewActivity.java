package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One shop item before it is ordered: the item travels as JSON ("orderItemMeta") or is loaded by
 * its id ("orderItemId"). Ordering it needs a signed-in user and places one piece for online
 * payment; the order stays unpaid until the payment reports otherwise.
 */
public class OrderPlacePreviewActivity extends ZhiyueSlideActivity {

    /** Online payment: the order waits for the payment screen. */
    static final String PAY_TYPE_ONLINE = "1";

    LikeService likeService;
    OrderItemMeta item;
    OrderOrderMeta order;
    TextView hint;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        String title = OrderIntents.getOrderTitle(getIntent());
        if (StringUtils.isNotBlank(title)) {
            setHeaderTitle(title);
        } else {
            setHeaderTitle(R.string.shops_product_title);
        }
        likeService = new LikeService(getZhiyueModel());
        hint = (TextView) findViewById(R.id.shops_hint);
        findViewById(R.id.shops_product_buy).setEnabled(false);
        findViewById(R.id.shops_product_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        String json = OrderIntents.getOrderItemMeta(getIntent());
        if (StringUtils.isNotBlank(json)) {
            try {
                show(JsonHelper.parseObject(json, OrderItemMeta.class));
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
        ((TextView) findViewById(R.id.shops_product_name)).setText(meta.getTitle());
        ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price, meta.getPrice()));
        hint.setText("");
        findViewById(R.id.shops_product_buy).setEnabled(order == null);
    }

    void buy() {
        if (item == null || !requireLogin()) {
            return;
        }
        Map<String, PlaceProductData> items = new LinkedHashMap<String, PlaceProductData>();
        items.put(item.getItemId(), new PlaceProductData(1, 0));
        findViewById(R.id.shops_product_buy).setEnabled(false);
        likeService.placeOrder("", "", new HashMap<String, String>(), items, "", PAY_TYPE_ONLINE,
                new LikeService.OrderMetaCallback() {
                    @Override
                    public void onBegin() {
                        hint.setText(R.string.shops_placing);
                    }

                    @Override
                    public void onResult(Exception exception, OrderOrderMeta meta) {
                        if (exception != null || meta == null || meta.getOrderId() == null) {
                            hint.setText(R.string.shops_place_failed);
                            findViewById(R.id.shops_product_buy).setEnabled(true);
                            return;
                        }
                        order = meta;
                        hint.setText(meta.getStatus() == MallEnumType.OrderStatus.WAIT_PAY.getValue()
                                ? getString(R.string.shops_order_unpaid)
                                : OrderPlacedListActivity.statusText(OrderPlacePreviewActivity.this, meta.getStatus()));
                    }
                });
    }
}
