/*
 * Handles the first page of the issue history query. It calls the refresh layout's kq() and kl(),
 * then reports an error, null result or empty item list with a message. Otherwise it stores next,
 * replaces the adapter data and sets the floating year label from the first item.
 * HistoryListMoreCallback handles later pages using the same next value.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class HistoryListCallback implements QueryTask.QueryCallback {

    final TabloidEarlyListActivity activity;

    HistoryListCallback(TabloidEarlyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int fromCache) {
        // The cast assumes the query yields a TabloidHistoryBvo; any other type throws
        // ClassCastException.
        handleResult(e, (TabloidHistoryBvo) result, fromCache);
    }

    @Override
    public void onBegin() {
    }

    public void handleResult(Exception e, TabloidHistoryBvo tabloidHistoryBean, int fromCache) {
        // Both refreshLayout calls run before any branch, so they happen whatever the outcome.
        activity.refreshLayout.kq();
        activity.refreshLayout.kl();
        if (e != null) {
            activity.showMessage("获取数据失败" + e.getMessage());
        } else if (tabloidHistoryBean == null || (tabloidHistoryBean.getItems() == null || tabloidHistoryBean.getItems().size() == 0)) {
            activity.showMessage("获取数据失败");
        } else {
            if (tabloidHistoryBean.getItems() != null && tabloidHistoryBean.getItems().size() > 0) {
                activity.next = tabloidHistoryBean.getNext();
                activity.historyAdapter.setData(tabloidHistoryBean.getItems());
                TabloidHistoryBean itemBean = tabloidHistoryBean.getItems().get(0);
                // Year is the first four characters of the first item's issue, only when the issue
                // is longer than four; e.g. 12345678 gives 1234年, while a blank or four-character
                // issue gives 年 alone.
                String year = "";
                if (StringUtils.isNotBlank(itemBean.getIssue())) {
                    if (itemBean.getIssue().length() > 4) {
                        year = itemBean.getIssue().substring(0, 4);
                    }
                }
                activity.yearView.setText(year + "年");
            }
        }
    }
}
