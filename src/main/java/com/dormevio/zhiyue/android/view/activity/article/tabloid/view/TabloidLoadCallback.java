/*
 * Handles the result of the first query for a tabloid issue and sets up TabloidListActivity around
 * it. handle casts the result to TabloidBean and calls applyTabloid, which ends refreshing and
 * loading more and then takes one of three paths. An exception or a null bean shows the failure
 * host, places the jump button and draws an opaque header. A bean with items fills the header
 * texts, stamps every article with the issue's data, appends the articles, stores the bean and
 * next id, and adds a list header plus, when another issue exists, a footer. A bean whose item
 * list is null or empty only hides the failure host and sets the texts.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

import java.util.List;

class TabloidLoadCallback implements QueryTask.QueryCallback {
    final TabloidListActivity activity;

    TabloidLoadCallback(TabloidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        applyTabloid(exc, (TabloidBean) result, count);
    }

    @Override
    public void onBegin() {
        // Shown as the query begins, before any result arrives.
        this.activity.notice("正在加载数据，请稍候");
    }

    public void applyTabloid(Exception exc, TabloidBean tabloidBean, int count) {
        this.activity.refreshLayout.endRefreshing();
        this.activity.refreshLayout.endLoadingMore();
        if (exc != null) {
            this.activity.notice(this.activity.getString(R.string.load_data_failed) + exc.getMessage());
            this.activity.loadFailedHost.setVisibility(View.VISIBLE, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin is DisplayUtils.width minus the button's width, so the button sits
            // flush at the right. For example, 1080 - 200 = 880px. The top margin is 20dp.
            layoutParams.setMargins(DisplayUtils.width - this.activity.jumpPapersButton.getWidth(), DisplayUtils.dp2px(this.activity.getActivity(), 20.0f), 0, 0);
            this.activity.jumpPapersButton.setLayoutParams(layoutParams);
            // With no content under it, the header is drawn fully opaque (alpha 255) with the
            // black back icon and dark title colour. This matches TabloidScrollListener's state
            // once the user has scrolled past headerAvailableHeight.
            this.activity.headerLeftBtn.setImageResource(R.drawable.ico_tabloid_article_back_black);
            this.activity.headerBackground.setAlpha(255);
            this.activity.headerTitle.setTextColor(this.activity.getResources().getColor(R.color.iOS7_a__district));
        } else if (tabloidBean != null) {
            this.activity.loadFailedHost.setVisibility(View.GONE, false);
            String date = "";
            String year = "";
            // Same length rule as the early-issue path: 6 characters or fewer leave date and year
            // empty.
            if (tabloidBean.getIssue().length() > 6) {
                date = this.activity.formatMonthDay(tabloidBean.getIssue());
                year = this.activity.formatYear(tabloidBean.getIssue());
            }
            this.activity.dateText.setText(date);
            this.activity.titleText.setText(tabloidBean.getTitle());
            this.activity.joinCountText.setText(tabloidBean.getCount() + "个人参加了");
            List<TabloidItemArticleBean> items = tabloidBean.getItems();
            if (items != null && items.size() > 0) {
                // Unlike TabloidEarlyLoadCallback, this loop sets no showDate flag on any article.
                for (TabloidItemArticleBean tabloidItemArticleBean : items) {
                    tabloidItemArticleBean.setTabloidDate(date);
                    tabloidItemArticleBean.setTabloidYear(year);
                    tabloidItemArticleBean.setTabloidJoinCount(tabloidBean.getCount() + "个人参加了");
                    tabloidItemArticleBean.setTabloidTitle(tabloidBean.getTitle());
                    tabloidItemArticleBean.setTabloidBean(tabloidBean);
                }
                this.activity.adapter.appendItems(items);
                // The bean is stored on the activity only when it has items; the title and header
                // view below read it through this field.
                this.activity.tabloidBean = tabloidBean;
                this.activity.next = this.activity.tabloidBean.getNextId();
                // Alpha 13 of 255 keeps the header nearly transparent over the head image;
                // TabloidScrollListener recomputes it from topOffset on each scroll.
                this.activity.headerBackground.setAlpha(13);
                this.activity.headerTitle.setTextColor(this.activity.getResources().getColor(R.color.iOS7_h__district));
                this.activity.headerLeftBtn.setImageResource(R.drawable.ico_tabloid_article_back_white);
                this.activity.headerTitle.setText(this.activity.tabloidBean.getTitle());
                // The list header is built from the issue's head image and the formatted date.
                this.activity.adapter.addHeaderView(this.activity.createHeaderView(this.activity.tabloidBean.getHeadImage(), date));
                // -1 in next means no further issue, so no load-more footer is added and
                // TabloidEarlyLoadCallback skips its footer rebind.
                if (this.activity.next != -1) {
                    this.activity.adapter.addFooterView(this.activity.createFooterView());
                }
            }
        } else {
            // A null bean without an exception gets the same failure layout as the exception path,
            // but the notice carries no message.
            this.activity.notice(this.activity.getString(R.string.load_data_failed));
            this.activity.loadFailedHost.setVisibility(View.VISIBLE, false);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(DisplayUtils.width - this.activity.jumpPapersButton.getWidth(), DisplayUtils.dp2px(this.activity.getActivity(), 20.0f), 0, 0);
            this.activity.jumpPapersButton.setLayoutParams(layoutParams2);
            this.activity.headerBackground.setAlpha(255);
            this.activity.headerLeftBtn.setImageResource(R.drawable.ico_tabloid_article_back_black);
            this.activity.headerTitle.setTextColor(this.activity.getResources().getColor(R.color.iOS7_a__district));
        }
    }
}
