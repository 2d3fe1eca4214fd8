/*
 * Paged-list callback for the search screen. It ignores changes in loading state, and each loaded
 * page triggers the activity's loadRecommended, whatever the items are.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class SearchListCallback implements PagedListAdapter.AdapterCallback {
    final SubjectSearchActivity searchActivity;

    SearchListCallback(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;
    }
    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onDataLoaded(List<Object> items) {
        searchActivity.loadRecommended();
    }

}
