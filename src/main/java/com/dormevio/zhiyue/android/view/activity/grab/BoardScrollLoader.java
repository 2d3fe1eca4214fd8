/*
 * Scroll listener that asks the chosen board's adapter for its next page whenever the end of the
 * list is in view.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/**
 * Asks one board's list for its next page when the list is scrolled to its end.
 */
class BoardScrollLoader implements AbsListView.OnScrollListener {
    final GrabBoardAllActivity activity;
    final boolean floorBoard;

    BoardScrollLoader(GrabBoardAllActivity activity, boolean floorBoard) {
        this.activity = activity;
        this.floorBoard = floorBoard;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PagedListAdapter adapter = floorBoard ? activity.floorAdapter : activity.winnerAdapter;
        // This fires on every scroll callback while the end is visible; e.g. rows 10–19 of 20 give
        // 10 + 10 ≥ 20. An empty list (total 0) never triggers it, but loadData(false) may be
        // called many times while the end stays in view.
        if (adapter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            adapter.loadData(false);
        }
    }
}
