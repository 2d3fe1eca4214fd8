/*
 * Lists report days page by page. The first page of up to twenty values is requested during setup,
 * and later pages are requested when the refresh layout asks to load more; pull-down refresh is
 * switched off. The first response replaces the DateLinkAdapter's items and later ones are
 * appended. After each response the cursor next is set to the adapter's item count. Item clicks
 * and pull-down refresh have empty handlers.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.adapter.DateLinkAdapter;

import java.util.List;
import java.util.Map;

public class BalanceOfPromotionDailyListActivity extends ZhiyueSlideActivity implements BGAOnRVItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    DateLinkAdapter adapter;
    BGARefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Starts as null (the first page); after each page it is the number of days shown, the offset of the next page.
     */
    String next;
    /**
     * Page size, sent as a string with every request.
     */
    String pageSize = "20";

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceOfPromotionDailyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion_daily_list);
        findViewById(R.id.btn_header_left).setOnClickListener(v -> {
            finish();
        });
        recyclerView = findViewById(R.id.rv_abpdl);
        refreshLayout = findViewById(R.id.bgarl_abpdl);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.a_2(this, true));
        refreshLayout.setPullDownRefreshEnable(false);
        adapter = new DateLinkAdapter(recyclerView,
                R.layout.item_balance_promotion_daily_list);
        adapter.setOnRVItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        // next is still null here, so this asks for the first page.
        ZhiyueApplication.getInstance().getZhiyueModel().reportDays(this, next, pageSize, result -> {
            if (result.success() && result != null) {
                List<Long> list = (List<Long>) result.getData();
                if (list != null) {
                    // An empty first page leaves the adapter untouched and only tells the refresh
                    // layout to finish.
                    if (list.isEmpty()) {
                        refreshLayout.kq();
                        return;
                    } else {
                        adapter.setItems(list);
                        // Example: a first page of 20 days sets next to "20", so the following
                        // request starts after the first twenty.
                        next = String.valueOf(adapter.getItemCount());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // A null cursor (nothing loaded yet) goes straight to the request. Returning false tells
        // the layout that no load was started.
        if (next != null && Integer.parseInt(next) < 0) {
            refreshLayout.kq();
            return false;
        }
        // Handled like the first load, but the page goes after the days shown and the footer ends with any answer.
        ZhiyueApplication.getInstance().getZhiyueModel().reportDays(this, next, pageSize, result -> {
            refreshLayout.kq();
            if (result.success() && result != null) {
                List<Long> list = (List<Long>) result.getData();
                if (list != null) {
                    if (list.isEmpty()) {
                        refreshLayout.kq();
                        return;
                    } else {
                        // Appending rather than replacing means the cursor follows the total
                        // shown. Example: 20 then 40 after two full pages.
                        adapter.addMoreData(list);
                        next = String.valueOf(adapter.getItemCount());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // true means a load is now in progress; the callback ends it whatever the answer.
        return true;
    }
}
