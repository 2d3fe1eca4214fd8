package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shop screen showing one thing and buying it: the user types a count, may add it to the next order's
 * items, and buys it with the items chosen before. Buying needs a signed-in user and an address, and
 * places the order for online payment; the order stays unpaid until the payment reports otherwise, and is
 * loaded again when the pay screen returns.
 */
public abstract class ShopsProductActivity extends ZhiyueSlideActivity {

    /** Online payment: the order waits for the payment screen. */
    static final String PAY_TYPE_ONLINE = "1";

    protected LikeService likeService;
    OrderOrderMeta order;
    protected TextView hint;

    /** The buy button's action. */
    protected abstract void buy();

    /** The id of the thing shown, once loaded. */
    protected abstract String chosenId();

    /** Lays out the screen; the buy button stays off until the thing is shown. */
    protected void setUpProductScreen() {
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
        findViewById(R.id.shops_product_order).setVisibility(View.VISIBLE);
        findViewById(R.id.shops_product_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = chosenId();
                if (id != null) {
                    choose(id);
                }
            }
        });
    }

    /** The words of the address line once an address is chosen (%1$s the name, %2$s the address). */
    protected int addressText() {
        return R.string.shops_order_addr;
    }

    protected void showProduct(String title, String price) {
        ((TextView) findViewById(R.id.shops_product_name)).setText(title);
        ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price, price));
        hint.setText("");
        findViewById(R.id.shops_product_buy).setEnabled(order == null);
    }

    /**
     * The items that the user chose on the product screens for the next order (item id and count), in the
     * order chosen; placing an order takes them all, with the product on the screen, and an order placed or
     * refused leaves none.
     */
    static final Map<String, PlaceProductData> chosen = new LinkedHashMap<String, PlaceProductData>();

    static final int REQUEST_ADDRESS = 301;
    static final int REQUEST_PAY = 302;
    String placing;

    /** The count that the user typed (1 when none). */
    protected int count() {
        try {
            return Math.max(1, Integer.parseInt(((EditText) findViewById(R.id.shops_product_count)).getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Adds the thing with this id, in the typed count, to the items of the next order. */
    void choose(String id) {
        chosen.put(id, new PlaceProductData(count(), 0));
        hint.setText(getString(R.string.shops_order_chosen, chosen.size()));
    }

    /**
     * Places the chosen items and the thing with this id (in the typed count) to the user's default
     * address; without an address the address editor opens first, and placing goes on once one is saved.
     */
    protected void placeOne(final String id) {
        placing = id;
        findViewById(R.id.shops_product_buy).setEnabled(false);
        new ServiceAccountApi(getZhiyueApplication()).listAddress(new QueryTask.QueryCallback<AddressDetailMetas>() {
            @Override
            public void onBegin() {
                hint.setText(R.string.shops_placing);
            }

            @Override
            public void handle(Exception e, AddressDetailMetas result, int count) {
                AddressDetailMeta address = null;
                if (e == null && result != null && result.getData() != null) {
                    for (AddressDetailMeta a : result.getData()) {
                        if (address == null || a.isDefault()) {
                            address = a;
                        }
                    }
                }
                if (address == null) {
                    hint.setText(e == null ? "" : getString(R.string.shops_place_failed));
                    findViewById(R.id.shops_product_buy).setEnabled(true);
                    if (e == null) {
                        AddrCreateActivity.a(ShopsProductActivity.this, null, REQUEST_ADDRESS);
                    }
                    return;
                }
                ((TextView) findViewById(R.id.shops_product_addr)).setText(getString(addressText(),
                        address.getFullname(), address.getAddress()));
                place(id, address.getAddress_id());
            }
        });
    }

    protected void place(String id, String addressId) {
        Map<String, PlaceProductData> items = new LinkedHashMap<String, PlaceProductData>(chosen);
        items.put(id, new PlaceProductData(count(), 0));
        // placeOrder names its first two arguments after the task's shop and address ids.
        likeService.placeOrder("", addressId, new HashMap<String, String>(), items, "", PAY_TYPE_ONLINE,
                new LikeService.OrderMetaCallback() {
                    @Override
                    public void onBegin() {
                        hint.setText(R.string.shops_placing);
                    }

                    @Override
                    public void onResult(Exception exception, OrderOrderMeta meta) {
                        if (exception != null || meta == null || meta.getOrderId() == null) {
                            if (meta != null && meta.getMessage() != null) {
                                chosen.clear(); // the server refused these items: the next order starts anew
                                hint.setText(meta.getMessage());
                            } else {
                                hint.setText(R.string.shops_place_failed);
                            }
                            findViewById(R.id.shops_product_buy).setEnabled(true);
                            return;
                        }
                        order = meta;
                        chosen.clear();
                        hint.setText(meta.getStatus() == MallEnumType.OrderStatus.WAIT_PAY.getValue()
                                ? getString(R.string.shops_order_unpaid)
                                : OrderPlacedListActivity.statusText(ShopsProductActivity.this, meta.getStatus()));
                        if (meta.getStatus() == MallEnumType.OrderStatus.WAIT_PAY.getValue()) {
                            WebPayActivity.startForResult(ShopsProductActivity.this, meta.getOrderId(), meta.getAmount(),
                                    REQUEST_PAY);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && placing != null) {
            placeOne(placing);
        }
        // Back from the pay screen: the kept order is loaded again, so the words show what the payment made of it.
        if (requestCode == REQUEST_PAY && order != null) {
            likeService.loadOrderDetail(order.getOrderId(), new LikeService.OrderMetaCallback() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onResult(Exception exception, OrderOrderMeta meta) {
                    if (exception == null && meta != null && meta.getOrderId() != null) {
                        order = meta;
                        hint.setText(OrderPlacedListActivity.statusText(ShopsProductActivity.this, meta.getStatus()));
                    }
                }
            });
        }
    }
}
