/*
 * Shows the user's trade records, with a filter by trade type. loadMore requests a page from
 * tradeDetail using the cursor next, the page size and tradeType. Each response updates next, the
 * total text and the type table (keyValueMap, plus its value lookup mMap). It then either replaces
 * or appends the list, depending on whether the request was for cursor "0". The header button
 * opens an overlay grid of type names; confirming maps the selected name back to a type key,
 * resets the cursor and list, and reloads. Tapping a record opens RemainingDetailActivity with
 * that record.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.adapter.DealDetailAdapter;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DealDetailActivity extends ZhiyueSlideActivity implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView recyclerView;
    ZhiyueModel model;
    DealDetailAdapter dealAdapter;
    BGARefreshLayout refreshLayout;
    DetailGridAdapter gridAdapter;
    TextView totalView;
    /**
     * Paging cursor: "0" asks for the first page, and each response replaces it with the server's
     * next value. A negative value stops loadMore from sending requests.
     */
    String next = "0";
    String pageSize = "20";
    /**
     * Trade type key sent with every request. It starts as "0" and changes only when a different
     * type is confirmed in the overlay.
     */
    String tradeType = "0";
    View overlayView;
    private View firstItemView;
    /**
     * Type table from the latest response, which the grid adapter looks up by the position's
     * string form ("0", "1", …).
     */
    Map<String, KeyValuesMeta> keyValueMap;
    /**
     * Built from keyValueMap, mapping each type's key to its display value; confirm searches it to
     * turn the selected cell's text back into a key.
     */
    Map<String, String> mMap;
    TextView allButton;
    /**
     * The grid cell currently marked activated; its text decides the type when the user confirms.
     */
    View selectedView;

    public static void start(Context context) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        prepareLayout();

        ((TextView) findViewById(R.id.header_title)).setText("交易明细");
        allButton = findViewById(R.id.header_all);

        // The button does nothing until a response has supplied a non-empty type table.
        allButton.setOnClickListener(v -> {
            if (mMap != null && mMap.size() != 0 && !mMap.isEmpty()) {
                // The overlay and grid adapter are created lazily, on the first useful tap only.
                if (overlayView == null) {
                    overlayView = findViewById(R.id.overlay);
                    gridAdapter = new DetailGridAdapter();
                    GridView view = findViewById(R.id.gridView);
                    view.setAdapter(gridAdapter);
                }

                // With nothing picked yet, the first grid cell becomes the selection (once the grid
                // has laid it out; until then getView makes it the selection).
                if (selectedView == null && firstItemView != null) {
                    selectedView = firstItemView;
                    selectedView.setActivated(true);
                }
                overlayView.setVisibility(View.VISIBLE);
                allButton.setText("确认");
                // From here on the button acts as confirm. This replaces the first listener, so
                // later taps never rebuild the grid.
                allButton.setOnClickListener(v1 -> {
                    if (overlayView.getVisibility() != View.VISIBLE) {
                        overlayView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (mMap.isEmpty()) {
                        return;
                    }
                    TextView view = (TextView) selectedView;
                    String s = view.getText().toString().trim();
                    // Linear search for the key whose display value equals the selected text.
                    // Example: mMap {"0"→"A", "3"→"B"} with "B" selected stops at key "3".
                    Iterator<String> iterator = mMap.keySet().iterator();
                    String key = null;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        if (s.equals(mMap.get(key))) {
                            break;
                        }
                    }
                    if (key != null) {
                        // Confirming the type already in use just closes the overlay, without
                        // reloading.
                        if (TextUtils.equals(key, tradeType)) {
                            overlayView.setVisibility(View.GONE);
                            applyStatusBar();
                            return;
                        }
                        // A new type restarts paging: the cursor goes back to "0" and the list is
                        // cleared before the request, so the first response replaces rather than
                        // appends.
                        tradeType = key;
                        next = "0";
                        dealAdapter.setItems(new ArrayList<>());
                        dealAdapter.notifyDataSetChanged();
                        // The cursor was just reset to "0", so loadMore sends the request and the
                        // overlay closes.
                        if(loadMore()) {
                            overlayView.setVisibility(View.GONE);
                            applyStatusBar();
                        }
                    } else {
                        overlayView.setVisibility(View.GONE);
                        applyStatusBar();
                    }

                });
            }
        });
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        refreshLayout = findViewById(R.id.bgarl_deal);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.a_2(this, true));
        refreshLayout.setPullDownRefreshEnable(false);
        recyclerView = findViewById(R.id.rv_add);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dealAdapter = new DealDetailAdapter(recyclerView, R.layout.item_deal_detail);
        dealAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(dealAdapter);
        totalView = findViewById(R.id.tv_add_total);
        loadMore();
    }

    class DetailGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Number of entries in the latest type table, or 0 before any response has arrived.
            return keyValueMap == null ? 0 : keyValueMap.isEmpty() ? 0 : keyValueMap.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on each call, and its text is the display value stored under
            // the position's string form.
            View view = View.inflate(DealDetailActivity.this, R.layout.item_gridview_deal_detail, null);

            TextView textView = (TextView) view;
            KeyValuesMeta meta = keyValueMap.get(String.valueOf(position));
            textView.setText(meta.getValue());
            // Each time cell 0 is laid out, it becomes the selection and is marked activated.
            if (position == 0) {
                firstItemView = textView;
                selectedView = firstItemView;
                textView.setActivated(true);
            }
            view.setTag(position);
            // Clicking moves the activated state: the previous selection is cleared first, then
            // the clicked cell is marked.
            view.setOnClickListener(clicked -> {
                if (selectedView != null) {
                    selectedView.setActivated(false);
                }

                selectedView = clicked;
                clicked.setActivated(true);

            });
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay and restores the status bar; only when the overlay is
        // hidden does it leave the screen.
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
            applyStatusBar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return loadMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        if (dealAdapter != null) {
            List<DealDetailItemMeta> list = dealAdapter.getData();
            if (list == null) {
                return;
            } else {
                // Positions beyond the loaded list, and null records, are ignored.
                if (list.size() <= position) {
                    return;
                }
                DealDetailItemMeta meta = list.get(position);
                if (meta == null) {
                    return;
                }
                Intent intent = new Intent(DealDetailActivity.this, RemainingDetailActivity.class);
                // The record travels as an intent extra, which the compiler only allows for a
                // Serializable or Parcelable type.
                intent.putExtra("account_red_history_item", meta);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends one page request and returns whether it did; the refresh layout's load-more callback
     * passes that result on.
     */
    final boolean loadMore() {
        if (Integer.parseInt(next) < 0) {
            refreshLayout.kq();
            return false;
        }
        // The cursor is captured before the call because the callback overwrites next; the
        // captured value tells the callback whether this was a first page.
        final String requestCursor = next;
        model.tradeDetail(DealDetailActivity.this, next, pageSize, tradeType, result -> {
            refreshLayout.kq();
            if (result.success() && result.getData() != null) {
                DealDetailMeta meta = (DealDetailMeta) result.getData();
                if (meta == null) {
                    return;
                }
                // The server's cursor is stored before the page is checked, so an empty page still
                // updates it.
                next = meta.getNext();

                // The type table is replaced on every response, while mMap is rebuilt only when
                // the new table is non-empty.
                keyValueMap = meta.getTraderKv();
                if (keyValueMap != null) {
                    if (!keyValueMap.isEmpty()) {
                        mMap = new HashMap<>(keyValueMap.size());
                        for (Map.Entry<String, KeyValuesMeta> entry : keyValueMap.entrySet()) {
                            KeyValuesMeta keyValue = entry.getValue();
                            mMap.put(keyValue.getKey(), keyValue.getValue());
                        }
                    }
                }
                if (!TextUtils.isEmpty(meta.getTotalAmount())) {

                    // Example: a total of "12.50" is shown as "12.50元".
                    totalView.setText(meta.getTotalAmount() + "元");
                }

                if (meta != null) {
                    // An empty page leaves the list as it was.
                    if (meta.getData().isEmpty()) {
                        refreshLayout.kq();
                        return;
                    }
                    List<DealDetailItemMeta> items = new ArrayList<>();
                    // A request at cursor "0" replaces the list; any other cursor copies the
                    // current rows and appends the page. Example: with 20 rows shown, a request at
                    // "20" returning 15 more gives 35 rows.
                    if (!"0".equals(requestCursor) && dealAdapter.getData() != null) {
                        items.addAll(dealAdapter.getData());
                    }
                    items.addAll(meta.getData());
                    dealAdapter.setItems(items);
                    dealAdapter.notifyDataSetChanged();
                }

            }
        });

        // true only means the request was sent; the callback ends the loading state.
        return true;
    }

    @Override
    public void applyStatusBar() {
        // Called after the overlay closes. On devices that support dark status-bar text, it sets a
        // white bar with dark icons.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }
}
