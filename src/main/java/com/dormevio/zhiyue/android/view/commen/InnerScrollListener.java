/*
 * Sits as the inner ListView's only scroll listener and forwards every event to whichever listener
 * the owner holds at that moment.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.AbsListView;

/**
 * The list's own scroll listener: asks for the next page once the last row is on screen, then
 * hands every event to the owner's listener.
 */
class InnerScrollListener implements AbsListView.OnScrollListener {
    final LoadMoreListView owner;

    InnerScrollListener(LoadMoreListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the end is visible (for example, first 8 plus 5
        // visible reaches 13 in total). requestLoadMore's state check keeps this from loading
        // twice.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            owner.requestLoadMore();
        }
        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
