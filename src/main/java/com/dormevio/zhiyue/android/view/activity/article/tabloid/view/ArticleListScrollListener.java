/*
 * On each scroll of the article list, copies the date, title and join-count text of the first
 * visible row into the activity's header views, so the header follows the issue on screen. Those
 * texts come from fields that TabloidDetailCallback and TabloidDetailLoadMoreCallback stamp onto
 * every item.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

class ArticleListScrollListener extends RecyclerView.OnScrollListener {
    final TabloidEarlyArticlesActivity activity;

    ArticleListScrollListener(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes the list uses a LinearLayoutManager; any other manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int postion = layoutManager.findFirstVisibleItemPosition();
        // Position 0 is skipped, as is NO_POSITION (-1) when nothing is visible, so scrolling back
        // to the top leaves the header showing the last row read rather than row 0.
        if (postion > 0) {
            TabloidItemArticleBean itemArticleBean = (TabloidItemArticleBean) activity.articleAdapter.getItem(postion);
            activity.dateView.setText(itemArticleBean.getTabloidDate());
            activity.paperTitleView.setText(itemArticleBean.getTabloidTitle());
            activity.joinCountView.setText(itemArticleBean.getTabloidJoinCount());
        }
    }
}
