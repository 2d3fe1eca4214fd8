/*
 * Handles the first load of a tabloid issue. After calling kq() and kl(), it either shows a
 * failure message and the load-failed view, or fills the header with the issue's date, title and
 * join count. Every article item is stamped with those issue values so ArticleListScrollListener
 * can restore them later, and the items go to articleAdapter.l(). The bean, next id and title are
 * stored on the activity, and a footer for continuing is added only when a next id exists.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class TabloidDetailCallback implements QueryTask.QueryCallback {

    final TabloidEarlyArticlesActivity activity;

    TabloidDetailCallback(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int fromCache) {
        // The cast assumes the query yields a TabloidBean.
        handleResult(e, (TabloidBean) result, fromCache);
    }

    @Override
    public void onBegin() {
        activity.showMessage("正在加载数据，请稍候");
    }

    public void handleResult(Exception e, TabloidBean tabloidBean, int fromCache) {
        activity.refreshLayout.kq();
        activity.refreshLayout.kl();
        if (e != null) {
            activity.showMessage(activity.getString(R.string.load_data_failed) + e.getMessage());
            // Shown with false here; LoadFailedRetryCallback shows it with true before reloading.
            activity.loadFailedView.setVisibility(View.VISIBLE, false);
        } else if (tabloidBean != null) {
            activity.loadFailedView.setVisibility(View.GONE, false);
            String date = "";
            String year = "";
            // Date and year are formatted only for issues longer than six characters, such as
            // 12345678; shorter issues leave both empty strings.
            if (tabloidBean.getIssue().length() > 6) {
                date = activity.formatMonthDay(tabloidBean.getIssue());
                year = activity.formatYear(tabloidBean.getIssue());
            }
            activity.dateView.setText(date);
            activity.paperTitleView.setText(tabloidBean.getTitle());
            // Join count text is the count followed by 个人参加了, built the same way for the header
            // and each item.
            activity.joinCountView.setText(tabloidBean.getCount() + "个人参加了");
            List<TabloidItemArticleBean> itemArticleBeanList = tabloidBean.getItems();
            if (itemArticleBeanList != null && itemArticleBeanList.size() > 0) {
                // Every item gets the issue's date, year, join-count text, title and bean, which
                // ArticleListScrollListener reads back when that row is first visible.
                for (TabloidItemArticleBean itemArticleBean : itemArticleBeanList) {
                    itemArticleBean.setTabloidDate(date);
                    itemArticleBean.setTabloidYear(year);
                    itemArticleBean.setTabloidJoinCount(tabloidBean.getCount() + "个人参加了");
                    itemArticleBean.setTabloidTitle(tabloidBean.getTitle());
                    itemArticleBean.setTabloidBean(tabloidBean);
                }
                activity.articleAdapter.l(itemArticleBeanList);
                // The activity's bean, next and title change only when the issue has items; an
                // issue with none updates only the header views.
                activity.tabloidBean = tabloidBean;
                activity.next = activity.tabloidBean.getNextId();
                activity.titleView.setText(activity.tabloidBean.getTitle());
                // 处理继续阅读的footer
                if (activity.next != -1L) {
                    // Added only when next is not -1, the value treated as having no following
                    // issue; EarlyLoadClickListener then loads next.
                    activity.articleAdapter.addFooterView(activity.createFooterView());
                }
            }
        } else {
            // A null result without an exception is also treated as a failure.
            activity.showMessage(activity.getString(R.string.load_data_failed));
            activity.loadFailedView.setVisibility(View.VISIBLE, false);
        }
    }

}
