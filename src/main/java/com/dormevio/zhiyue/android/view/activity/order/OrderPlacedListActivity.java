/*
 * Lists one type of the user's orders, filtered by the status of the selected tab. Selecting a tab
 * sets the status filter and calls load. load fetches the list through LikeService and hands it to
 * showOrders, which rebuilds the rows and keeps the result in orders so that a click's position
 * finds its order. For the shop's own orders, handle reads the order's current state and the
 * buyer's membership before showing a dialog, and each action there ends in handled, which reloads
 * the list. onActivityResult reloads after the pay screen and, after a successful phone check,
 * asks the server to cash out.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.MapTask;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponListActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ordertabs.OrderTabController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The user's orders of one type (handed to the server as its seller flag), one status tab at a time: all,
 * to pay, to serve, to review, done. The tab shown first is the one given to start. On the shop's own
 * orders a row handles its order, and cash-out checks the bound phone first; the buyer's orders lead to
 * the buyer's coupons.
 */
public class OrderPlacedListActivity extends ZhiyueSlideActivity implements OrderTabController.TabSelectListener {

    static final String EXTRA_TYPE = "placed_type";
    static final String EXTRA_TAB = "placed_tab";
    /** The type of the shop's own orders (those placed with it), which the shop handles. */
    static final String SELLER = "1";
    /**
     * Request codes that onActivityResult uses to tell the pay screen's return from the phone
     * check's.
     */
    static final int REQUEST_CASH = 31;
    static final int REQUEST_PAY = 32;

    String type;
    /**
     * An empty string sends no status filter, so a load before any tab is chosen lists every
     * status.
     */
    String status = "";
    OrderTabController tabController;
    /**
     * The last loaded result. Rows are added in the same order as its items, so a row's position
     * is also its index here. It is set to null after a failed load, which makes clicks do
     * nothing.
     */
    OrderOrderMetas orders;
    ArrayAdapter<String> adapter;
    TextView hint;

    /**
     * The tab is handed to selectTab in onCreateActivity. The screen is started without a request
     * code, so it sends no result back.
     */
    public static void start(Activity activity, String type, int tab) {
        Intent intent = new Intent(activity, OrderPlacedListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    /** The text of an order state (MallEnumType.OrderStatus). */
    public static String statusText(Context context, int status) {
        // Only states 1 to 4 have their own text. Any other value, for example 0 or 5, shows the
        // "other" text.
        switch (status) {
            case 1:
                return context.getString(R.string.shops_order_status_1);
            case 2:
                return context.getString(R.string.shops_order_status_2);
            case 3:
                return context.getString(R.string.shops_order_status_3);
            case 4:
                return context.getString(R.string.shops_order_status_4);
            default:
                return context.getString(R.string.shops_order_status_other);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_list_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_orders_title);
        // Without the extra, type is null. SELLER.equals then fails everywhere, so the screen acts
        // as the buyer's.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        hint = (TextView) findViewById(R.id.shops_hint);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.shops_list)).setAdapter(adapter);
        // The buyer's header button opens my coupons; the shop's opens the cash check.
        TextView right = (TextView) findViewById(R.id.btn_header_right_0);
        right.setText(SELLER.equals(type) ? R.string.shops_order_cash : R.string.shops_coupon_mine);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the buyer's coupons needs no login check; the shop's cash check is
                // reached only through requireLogin.
                if (!SELLER.equals(type)) {
                    CouponListActivity.start(OrderPlacedListActivity.this, null);
                } else if (requireLogin()) {
                    // The check reads the signed-in user's bound phone.
                    ShopAccountVerifyPhoneCashActivity.launch(OrderPlacedListActivity.this, REQUEST_CASH, null);
                }
            }
        });
        // The shop handles a row's order; the buyer pays an unpaid one.
        ((ListView) findViewById(R.id.shops_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list may be empty, missing, or shorter than the rows after a reload, so the
                // position is checked before it is used.
                if (orders != null && orders.getItems() != null && position < orders.getItems().size()) {
                    OrderOrderMeta order = orders.getItems().get(position);
                    if (SELLER.equals(type)) {
                        handle(order);
                    } else if (order.getStatus() == MallEnumType.OrderStatus.WAIT_PAY.getValue()) {
                        WebPayActivity.startForResult(OrderPlacedListActivity.this, order.getOrderId(),
                                order.getAmount(), REQUEST_PAY);
                    }
                }
            }
        });
        // The tabs are set up before one is selected. When the caller gave no tab, tab 0 is
        // selected.
        tabController = new OrderTabController(this, this);
        tabController.setupTabs(true, savedInstanceState);
        tabController.selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    public void onTabSelected(int status, String tagName) {
        // The "all" tab (-1) sends no status filter.
        this.status = status < 0 ? "" : String.valueOf(status);
        // A tab change always fetches again with the new filter. For example, tab status 2 sends
        // "2" and tab -1 sends "".
        load();
    }

    @Override
    protected void reloadContent() {
        // A reload keeps the current type and status filter.
        load();
    }

    void load() {
        // The total count and hasMore are not used, so the list shows only what this single call
        // returns.
        new LikeService(getZhiyueModel()).refreshPlacedList(type, status, new LikeService.PlacedListCallback() {
            @Override
            public void onBegin() {
                // The hint stays visible during loading. showOrders hides it again only when rows
                // arrived.
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.shops_loading);
            }

            @Override
            public void onResult(Exception exception, OrderOrderMetas result, int all, boolean hasMore) {
                showOrders(exception, result);
            }
        });
    }

    /**
     * The shop's handling of one order, from its state as the server tells it now and whether the buyer is
     * a member of the shop: an unpaid order can be cancelled, a paid one finished (it then waits for the
     * buyer's review).
     */
    void handle(final OrderOrderMeta order) {
        // The row's state may be out of date, so the order's state is fetched again by id before
        // any action is offered.
        final String orderId = order.getOrderId();
        final LikeService likeService = new LikeService(getZhiyueModel());
        likeService.loadOrdersByIds(Collections.singletonList(orderId), new MapTask.MapCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResult(Exception e, Map<String, String> map) {
                // A fetch error, a null map, or an id missing from the map all leave state null
                // and end in the failure toast.
                String state = e == null && map != null ? map.get(orderId) : null;
                if (state == null) {
                    showToast(R.string.shops_load_failed);
                    return;
                }
                // The dialog uses this freshly loaded state, not the status stored on the row.
                final int status = Integer.parseInt(state);
                likeService.loadMemberStatus(order.getBuyerId(), new LikeService.MemberStatusCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onResult(Exception e, OrderMemberStatusManager.Status member) {
                        // An error or a null answer counts the buyer as a guest; the dialog is
                        // still shown. Only the value "1" means member.
                        showHandling(likeService, orderId, status,
                                e == null && member != null && "1".equals(member.getValue()));
                    }
                });
            }
        });
    }

    void showHandling(final LikeService likeService, final String orderId, int status, boolean member) {
        // The title puts the order id together with the text of its current state. The negative
        // button only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(OrderPlacedListActivity.this)
                .setTitle(getString(R.string.shops_order_handle, orderId, statusText(OrderPlacedListActivity.this, status)))
                .setMessage(member ? R.string.shops_order_buyer_member : R.string.shops_order_buyer_guest)
                .setNegativeButton(R.string.shops_order_handle_close, null);
        // Only an unpaid order gets a cancel button and only an order waiting for service gets a
        // finish button. In any other state, the dialog offers just the close button.
        if (status == MallEnumType.OrderStatus.WAIT_PAY.getValue()) {
            dialog.setPositiveButton(R.string.shops_order_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    likeService.removeOrder(orderId, null, new QueryTask.QueryCallback<OrderRemoveMeta>() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void handle(Exception e, OrderRemoveMeta result, int count) {
                            // Cancelling counts as done only when the server's result code is 0.
                            handled(e == null && result != null && result.getResult() == 0);
                        }
                    });
                }
            });
        } else if (status == MallEnumType.OrderStatus.WAIT_SERVICE.getValue()) {
            dialog.setPositiveButton(R.string.shops_order_finish, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    likeService.runOrderAction(orderId, new QueryTask.QueryCallback<ActionMessage>() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void handle(Exception e, ActionMessage result, int count) {
                            // Finishing counts as done only when the action message reports
                            // success.
                            handled(e == null && result != null && result.isSuccess());
                        }
                    });
                }
            });
        }
        dialog.show();
    }

    /** With the code sent to the bound phone, the shop's balance is asked to be cashed out; the server checks the code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the pay screen the list is reloaded whatever the result code, so a payment made
        // there shows up.
        if (requestCode == REQUEST_PAY) {
            load();
        }
        // A cash-out goes on only when the phone check returned RESULT_OK with data that carries
        // the code.
        if (requestCode != REQUEST_CASH || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The code typed on the check screen is sent with the signed-in user's id; the two null
        // arguments pass no further values.
        new LikeService(getZhiyueModel()).applyWithdraw(getZhiyueModel().getUserId(), null, null,
                data.getStringExtra("VERIFY_CODE"), new QueryTask.QueryCallback<AccountInfoMeta>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, AccountInfoMeta result, int count) {
                        // The cash-out counts as done only when the returned info holds an
                        // account.
                        showToast(e == null && result != null && result.getAccount() != null
                                ? R.string.shops_order_cash_done : R.string.shops_order_cash_failed);
                    }
                });
    }

    void handled(boolean done) {
        // Success or failure, the list is reloaded afterwards so the rows show the order's new
        // state.
        showToast(done ? R.string.shops_order_handled : R.string.shops_order_handle_failed);
        load();
    }

    void showOrders(Exception e, OrderOrderMetas result) {
        // Rows are cleared first, so a failed load leaves an empty list under the failure hint
        // instead of old rows.
        adapter.clear();
        orders = result;
        if (e != null || result == null) {
            // The hint is still visible from onBegin, so only its text changes here.
            hint.setText(R.string.shops_load_failed);
            return;
        }
        if (result.getItems() != null) {
            for (OrderOrderMeta order : result.getItems()) {
                // Each order becomes one row: a first line with id, amount and state text, then
                // one line per item. An order with two items gives a three-line row.
                StringBuilder line = new StringBuilder(getString(R.string.shops_order_line, order.getOrderId(),
                        order.getAmount(), statusText(this, order.getStatus())));
                if (order.getItems() != null) {
                    for (Map<String, Object> item : order.getItems()) {
                        // The values under the keys "title" and "count" go into the format as they
                        // are, null when missing.
                        line.append('\n').append(getString(R.string.shops_order_item, item.get("title"), item.get("count")));
                    }
                }
                adapter.add(line.toString());
            }
        }
        adapter.notifyDataSetChanged();
        // The hint shows only when there are no rows. Its text is always set to the empty message,
        // which is seen only in that case.
        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        hint.setText(R.string.shops_empty);
    }
}
