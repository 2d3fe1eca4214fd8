/*
 * Keeps the history screen's floating year label in step with the list as it scrolls, reading the
 * issue of the first visible row from historyAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBean;

/**
 * On every scroll with a visible item, sets the year label from the item at the position eE() returns.
 */
class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final TabloidEarlyListActivity activity;

    HistoryScrollListener(TabloidEarlyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast assumes the history list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int postion = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION (-1) means no row is visible, such as on an empty list; returning early
        // avoids calling getItem(-1).
        if (postion == RecyclerView.NO_POSITION) {
            return;
        }
        // Unlike the article list, row 0 is read too, so the label updates again when scrolled
        // back to the top.
        TabloidHistoryBean itemBean = activity.historyAdapter.getItem(postion);
        // Same four-character rule as the adapter and the first-page callback: 12345678 gives
        // 1234年, and a blank or short issue gives 年 alone.
        String year = "";
        if (StringUtils.isNotBlank(itemBean.getIssue())) {
            if (itemBean.getIssue().length() > 4) {
                year = itemBean.getIssue().substring(0, 4);
            }
        }
        activity.yearView.setText(year + "年");
    }
}
