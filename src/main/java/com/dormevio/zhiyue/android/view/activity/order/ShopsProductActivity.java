package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shop screen showing one thing and buying one piece of it. Buying needs a signed-in user and
 * places the order for online payment; the order stays unpaid until the payment reports otherwise.
 */
abstract class ShopsProductActivity extends ZhiyueSlideActivity {

    /** Online payment: the order waits for the payment screen. */
    static final String PAY_TYPE_ONLINE = "1";

    LikeService likeService;
    OrderOrderMeta order;
    TextView hint;

    /** The buy button's action. */
    abstract void buy();

    /** Lays out the screen; the buy button stays off until the thing is shown. */
    void setUpProductScreen() {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        likeService = new LikeService(getZhiyueModel());
        hint = (TextView) findViewById(R.id.shops_hint);
        findViewById(R.id.shops_product_buy).setEnabled(false);
        findViewById(R.id.shops_product_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    void showProduct(String title, String price) {
        ((TextView) findViewById(R.id.shops_product_name)).setText(title);
        ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price, price));
        hint.setText("");
        findViewById(R.id.shops_product_buy).setEnabled(order == null);
    }

    /** Places one piece of the thing with this id; the hint then tells the order's state. */
    void placeOne(String id) {
        Map<String, PlaceProductData> items = new LinkedHashMap<String, PlaceProductData>();
        items.put(id, new PlaceProductData(1, 0));
        findViewById(R.id.shops_product_buy).setEnabled(false);
        // placeOrder names its first two arguments after the task's shop and address ids.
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
                                : OrderPlacedListActivity.statusText(ShopsProductActivity.this, meta.getStatus()));
                    }
                });
    }
}
