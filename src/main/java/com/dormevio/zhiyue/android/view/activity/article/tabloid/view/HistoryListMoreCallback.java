/*
 * Handles a later page of the issue history. Like HistoryListCallback it calls kq() and kl() and
 * rejects errors, null results or empty item lists with a message. On success it passes the items
 * to historyAdapter.l() instead of replacing the data, and leaves the year label alone.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class HistoryListMoreCallback implements QueryTask.QueryCallback {

    final TabloidEarlyListActivity activity;

    HistoryListMoreCallback(TabloidEarlyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int fromCache) {
        handleResult(e, (TabloidHistoryBvo) result, fromCache);
    }

    @Override
    public void onBegin() {
    }

    public void handleResult(Exception e, TabloidHistoryBvo tabloidHistoryBean, int fromCache) {
        activity.refreshLayout.kq();
        activity.refreshLayout.kl();
        if (e != null) {
            activity.showMessage("获取更多数据失败" + e.getMessage());
        } else if (tabloidHistoryBean == null || (tabloidHistoryBean.getItems() == null || tabloidHistoryBean.getItems().size() == 0)) {
            activity.showMessage("获取更多数据失败");
        } else {
            if (tabloidHistoryBean.getItems() != null && tabloidHistoryBean.getItems().size() > 0) {
                // next changes only when items arrive, so a failed or empty page keeps the
                // previous value.
                activity.next = tabloidHistoryBean.getNext();
                activity.historyAdapter.l(tabloidHistoryBean.getItems());
            }
        }
    }
}
