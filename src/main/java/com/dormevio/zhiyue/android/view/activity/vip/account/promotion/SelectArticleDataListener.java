/*
 * Connects the paged article list to MyRedPackageSelectArticleActivity.loadArticles with the
 * activity's userId and TYPE. A refresh passes true and the pull-down flag; a load-more passes
 * false for both.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class SelectArticleDataListener implements PagedListAdapter.AdapterCallback {
    final MyRedPackageSelectArticleActivity activity;

    SelectArticleDataListener(MyRedPackageSelectArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        activity.loadArticles(activity.userId, activity.TYPE,true, isPullDown);
    }

    @Override
    public void onLoadMore(List<Object> objects) {
        activity.loadArticles(activity.userId, activity.TYPE, false, false);
    }
}
