package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

import java.util.List;

/**
 * Handles the result of loading an earlier issue and appends it below the current items.
 */
class TabloidEarlyLoadCallback implements QueryTask.QueryCallback {
    final TabloidListActivity activity;

    TabloidEarlyLoadCallback(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.action.QueryTask.QueryCallback
    public void handle(Exception exc, Object obj, int i) {
        applyEarlyTabloid(exc, (TabloidBean) obj, i);
    }

    @Override // com.dormevio.zhiyue.android.view.action.QueryTask.QueryCallback
    public void onBegin() {
        this.activity.notice("正在加载往期");
    }

    public void applyEarlyTabloid(Exception exc, TabloidBean tabloidBean, int i) {
        int headerSize;
        this.activity.refreshLayout.endRefreshing();
        this.activity.refreshLayout.endLoadingMore();
        if (exc != null) {
            this.activity.notice(this.activity.getString(R.string.load_data_failed) + exc.getMessage());
        } else if (tabloidBean != null) {
            String date = "";
            String year = "";
            if (tabloidBean.getIssue().length() > 6) {
                date = this.activity.formatMonthDay(tabloidBean.getIssue());
                year = this.activity.formatYear(tabloidBean.getIssue());
            }
            // next is updated before the item check, so even an empty issue advances the chain.
            this.activity.next = tabloidBean.getNextId();
            this.activity.dateText.setText(date);
            this.activity.titleText.setText(tabloidBean.getTitle());
            this.activity.joinCountText.setText(tabloidBean.getCount() + "个人参加了");
            List<TabloidItemArticleBean> items = tabloidBean.getItems();
            if (items != null && items.size() > 0) {
                for (int i2 = 0; i2 < items.size(); i2++) {
                    TabloidItemArticleBean tabloidItemArticleBean = items.get(i2);
                    if (tabloidItemArticleBean != null) {
                        // Only the first item of each appended issue is flagged to show the date
                        // row.
                        if (i2 == 0) {
                            tabloidItemArticleBean.setShowDate(true);
                        }
                        tabloidItemArticleBean.setTabloidDate(date);
                        tabloidItemArticleBean.setTabloidYear(year);
                        tabloidItemArticleBean.setTabloidJoinCount(tabloidBean.getCount() + "个人参加了");
                        tabloidItemArticleBean.setTabloidTitle(tabloidBean.getTitle());
                        tabloidItemArticleBean.setTabloidBean(tabloidBean);
                    }
                }
                this.activity.adapter.appendItems(items);
                if (this.activity.isLoadingMore) {
                    if (this.activity.adapter.getItemCount() != 0) {
                        // Scrolls so the last visible child ends 40dp below the top, bringing the
                        // new issue into view; abs keeps the scroll downward.
                        headerSize = this.activity.recyclerView.getChildAt(this.activity.recyclerView.getChildCount() - 1).getTop() - DisplayUtils.dp2px(this.activity.getActivity(), 40.0f);
                    } else {
                        headerSize = 0;
                    }
                    this.activity.recyclerView.smoothScrollBy(0, Math.abs(headerSize));
                    TabloidItemArticleBean tabloidItemArticleBean2 = items.get(0);
                    if (tabloidItemArticleBean2 != null) {
                        this.activity.dateText.setText(tabloidItemArticleBean2.getTabloidDate());
                        this.activity.titleText.setText(tabloidItemArticleBean2.getTabloidTitle());
                        this.activity.joinCountText.setText(tabloidItemArticleBean2.getTabloidJoinCount());
                    }
                    // Rebinds the footer to loadMoreView so it leaves its loading state.
                    if (this.activity.adapter.getFootersCount() > 0) {
                        this.activity.adapter.getFooterViewHolder().bindFooter(this.activity.footerView);
                    }
                }
            }
        } else {
            this.activity.notice(this.activity.getString(R.string.load_data_failed));
        }
    }
}
