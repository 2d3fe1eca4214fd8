/*
 * Handles loading the issue after the one already shown. Like TabloidDetailCallback it calls kq()
 * and kl(), stamps every non-null item with the issue's date, year, join count, title and bean,
 * and passes the list to articleAdapter.l(). It also flags the first item with setShowDate(true).
 * When EarlyLoadClickListener has set isExpanded, it scrolls the list toward the new items, copies
 * the first item's values into the header, calls az() with the footer view and clears the flag.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class TabloidDetailLoadMoreCallback implements QueryTask.QueryCallback {

    final TabloidEarlyArticlesActivity activity;

    TabloidDetailLoadMoreCallback(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int fromCache) {
        // The cast assumes the query yields a TabloidBean.
        handleResult(e, (TabloidBean) result, fromCache);
    }

    @Override
    public void onBegin() {
        activity.showMessage("正在加载往期");
    }

    public void handleResult(Exception e, TabloidBean tabloidBean, int fromCache) {
        activity.refreshLayout.kq();
        activity.refreshLayout.kl();
        if (e != null) {
            // Errors here do not show the load-failed view, so the issue already loaded stays on
            // screen.
            activity.showMessage(activity.getString(R.string.load_data_failed) + e.getMessage());
        } else if (tabloidBean != null) {
            String date = "";
            String year = "";
            // Same rule as the first load: only issues longer than six characters get a date and
            // year, otherwise both stay empty.
            if (tabloidBean.getIssue().length() > 6) {
                date = activity.formatMonthDay(tabloidBean.getIssue());
                year = activity.formatYear(tabloidBean.getIssue());
            }
            // next is updated even when the issue has no items, unlike TabloidDetailCallback,
            // which sets it only when items exist.
            activity.next = tabloidBean.getNextId();
            activity.dateView.setText(date);
            activity.paperTitleView.setText(tabloidBean.getTitle());
            activity.joinCountView.setText(tabloidBean.getCount() + "个人参加了");
            List<TabloidItemArticleBean> itemArticleBeanList = tabloidBean.getItems();
            if (itemArticleBeanList != null && itemArticleBeanList.size() > 0) {
                for (int i = 0; i < itemArticleBeanList.size(); i++) {
                    TabloidItemArticleBean itemArticleBean = itemArticleBeanList.get(i);
                    // Null items are skipped, but they still go to the adapter with the rest of
                    // the list.
                    if (itemArticleBean != null) {
                        // Only index 0 gets setShowDate(true), so one row per loaded issue is
                        // flagged.
                        if (i == 0) {
                            itemArticleBean.setShowDate(true);
                        }
                        itemArticleBean.setTabloidDate(date);
                        itemArticleBean.setTabloidYear(year);
                        itemArticleBean.setTabloidJoinCount(tabloidBean.getCount() + "个人参加了");
                        itemArticleBean.setTabloidTitle(tabloidBean.getTitle());
                        itemArticleBean.setTabloidBean(tabloidBean);
                    }
                }
                activity.articleAdapter.l(itemArticleBeanList);
                if (activity.isExpanded) {
                    // Holds a pixel distance, not a position: the top of the last child currently
                    // attached to the list, plus 50dp in pixels.
                    int firstCompletelyVisibleItemPosition = 0;
                    if(activity.articleAdapter.getItemCount()!=0){
                        // getChildAt picks the last attached child view, not the last adapter
                        // item; e.g. a top of 800px plus 50dp at density 2 (100px) scrolls 900px.
                        View childView = activity.articleRecyclerView.getChildAt(activity.articleRecyclerView.getChildCount() - 1);
                        firstCompletelyVisibleItemPosition = childView.getTop();
                        firstCompletelyVisibleItemPosition=firstCompletelyVisibleItemPosition+DisplayUtils.dipToPx(activity.getActivity(), 50.0F);

                    }
                    // Math.abs turns a negative sum into a downward scroll of the same size.
                    activity.articleRecyclerView.smoothScrollBy(0, Math.abs(firstCompletelyVisibleItemPosition));
                    // The header takes the first new item's stamped values, matching what was just
                    // set from the bean.
                    TabloidItemArticleBean itemArticleBean = itemArticleBeanList.get(0);
                    if (itemArticleBean != null) {
                        activity.dateView.setText(itemArticleBean.getTabloidDate());
                        activity.paperTitleView.setText(itemArticleBean.getTabloidTitle());
                        activity.joinCountView.setText(itemArticleBean.getTabloidJoinCount());
                    }
                    // 处理继续阅读的footer
                    if (activity.articleAdapter.getFootersCount() > 0) {
                        activity.articleAdapter.jA().az(activity.footerView);
                    }
                    // Cleared so later loads that were not started by the click neither scroll nor
                    // touch the footer.
                    activity.isExpanded = false;
                }

            }
        } else {
            // A null result without an exception is also treated as a failure.
            activity.showMessage(activity.getString(R.string.load_data_failed));
        }
    }

}
