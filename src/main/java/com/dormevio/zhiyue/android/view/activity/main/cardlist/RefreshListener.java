/*
 * Answers a pull-to-refresh by asking the data controller for a reload, unless a load-more is
 * running. In that case the refresh ends at once, and onRefreshComplete also reattaches this
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MainListController controller;

    RefreshListener(MainListController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (!controller.listView.isLoadingMore()){  //通知controller
            controller.dataController.reload(false);
        }else{
            controller.onRefreshComplete();
        }
    }
}
