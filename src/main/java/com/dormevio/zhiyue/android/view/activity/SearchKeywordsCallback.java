/*
 * Shows the hot keywords a QueryTask returns in SquareSearchActivity: a non-empty list makes the
 * hot keywords layout visible and becomes the adapter's data.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import java.util.List;

import com.dormevio.zhiyue.android.view.action.QueryTask;

class SearchKeywordsCallback implements QueryTask.QueryCallback {
    final SquareSearchActivity activity;

    SearchKeywordsCallback(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        showKeywords(exception, (List) result, count);
    }

    public void showKeywords(Exception exception, List<String> list, int count) {
        // A null or empty list leaves the layout and adapter unchanged; the exception and count
        // are not checked.
        if (!(list == null || list.size() == 0)) {
            this.activity.hotKeywordsLayout.setVisibility(View.VISIBLE);
            // Keep an even item count for the two-column grid
            if (list.size() % 2 == 1) {
                // For example 5 keywords become 6, the last one blank; the list passed in is
                // modified.
                list.add("");
            }
            this.activity.hotKeywordsAdapter.setData(list);
        }
    }
}
