/*
 * When the subject list asks for more rows, this callback starts another search with the search
 * box text; load completion is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class SubjectSearchLoadCallback implements PagedListAdapter.AdapterCallback {
    final SubjectSearchActivity searchActivity;

    SubjectSearchLoadCallback(SubjectSearchActivity subjectSearchActivity) {
        searchActivity = subjectSearchActivity;
    }

    @Override
    public void onLoadComplete(boolean hasMore) {
    }

    @Override
    public void onLoadMore(List<Object> objects) {
        // The text is passed untrimmed here, while SubjectItemBinder trims it before highlighting.
        String keyword = searchActivity.searchEditText.getText().toString();
        searchActivity.searchSubjects(keyword);
    }
}
