/*
 * Handles the result of a query for an earlier tabloid issue and appends that issue's articles to
 * the held TabloidListActivity's list. handle casts the result to TabloidBean and passes it to
 * applyEarlyTabloid. That method ends refreshing and loading more, then either shows a failure
 * notice or fills the header texts and stamps each article with its issue's date, year, join
 * count, title and bean. When isLoadingMore is set, it also scrolls the list and shows the first
 * new article's data in the header. TabloidScrollListener clears that flag once scrolling goes
 * idle.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

import java.util.List;

class TabloidEarlyLoadCallback implements QueryTask.QueryCallback {
    final TabloidListActivity activity;

    TabloidEarlyLoadCallback(TabloidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        applyEarlyTabloid(exc, (TabloidBean) result, count);
    }

    @Override
    public void onBegin() {
        // Shown when the query starts, before handle receives any result.
        this.activity.notice("正在加载往期");
    }

    public void applyEarlyTabloid(Exception exc, TabloidBean tabloidBean, int count) {
        int scrollDistance;
        // Both refresh states end before the branch, so the spinners stop on the error path too.
        this.activity.refreshLayout.endRefreshing();
        this.activity.refreshLayout.endLoadingMore();
        if (exc != null) {
            this.activity.notice(this.activity.getString(R.string.load_data_failed) + exc.getMessage());
        } else if (tabloidBean != null) {
            String date = "";
            String year = "";
            // An issue string of 6 characters or fewer leaves date and year empty; a longer one
            // goes through the activity's formatters.
            if (tabloidBean.getIssue().length() > 6) {
                date = this.activity.formatMonthDay(tabloidBean.getIssue());
                year = this.activity.formatYear(tabloidBean.getIssue());
            }
            // Stored as the id for the next load-more click, which passes it to loadNextPage.
            this.activity.next = tabloidBean.getNextId();
            this.activity.dateText.setText(date);
            this.activity.titleText.setText(tabloidBean.getTitle());
            this.activity.joinCountText.setText(tabloidBean.getCount() + "个人参加了");
            List<TabloidItemArticleBean> items = tabloidBean.getItems();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    TabloidItemArticleBean tabloidItemArticleBean = items.get(i);
                    if (tabloidItemArticleBean != null) {
                        // Only index 0 gets showDate, so each appended issue starts with one date
                        // row; if that entry is null, no article in the issue is marked.
                        if (i == 0) {
                            tabloidItemArticleBean.setShowDate(true);
                        }
                        // Every non-null article carries its issue's header data, so the scroll
                        // listener can restore the header from whichever article is on top.
                        tabloidItemArticleBean.setTabloidDate(date);
                        tabloidItemArticleBean.setTabloidYear(year);
                        tabloidItemArticleBean.setTabloidJoinCount(tabloidBean.getCount() + "个人参加了");
                        tabloidItemArticleBean.setTabloidTitle(tabloidBean.getTitle());
                        tabloidItemArticleBean.setTabloidBean(tabloidBean);
                    }
                }
                // The new issue's items go after those already in the adapter, null entries
                // included.
                this.activity.adapter.appendItems(items);
                if (this.activity.isLoadingMore) {
                    if (this.activity.adapter.getItemCount() != 0) {
                        // Distance is the top of the last visible child minus 40dp. For example, a
                        // top of 900px with 40dp = 120px on a 3x screen gives 780px.
                        scrollDistance = this.activity.recyclerView.getChildAt(this.activity.recyclerView.getChildCount() - 1).getTop() - DisplayUtils.dp2px(this.activity.getActivity(), 40.0f);
                    } else {
                        scrollDistance = 0;
                    }
                    // Math.abs makes the scroll go down the list even when that child's top lies
                    // above the 40dp line.
                    this.activity.recyclerView.smoothScrollBy(0, Math.abs(scrollDistance));
                    // items.get(0) is reached only after the list was checked non-empty.
                    TabloidItemArticleBean firstItem = items.get(0);
                    if (firstItem != null) {
                        this.activity.dateText.setText(firstItem.getTabloidDate());
                        this.activity.titleText.setText(firstItem.getTabloidTitle());
                        this.activity.joinCountText.setText(firstItem.getTabloidJoinCount());
                    }
                    // Rebinds the footer after the new items. This is skipped when no footer
                    // exists, as when next was -1 on the first load.
                    if (this.activity.adapter.getFootersCount() > 0) {
                        this.activity.adapter.getFooterViewHolder().bindFooter(this.activity.footerView);
                    }
                }
            }
        } else {
            // A null bean without an exception gets the plain failure notice, with no message
            // appended.
            this.activity.notice(this.activity.getString(R.string.load_data_failed));
        }
    }
}
