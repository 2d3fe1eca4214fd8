/*
 * Requests the next hot page, using the number of rows already shown as the offset; with 40 rows
 * shown it asks from offset 40.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The list reached its end while more wait: the next page, from after the rows already shown. */
class HotArticlesLoadMoreAction implements PagedListAdapter.AdapterCallback {
    final HotArticlesActivity activity;

    HotArticlesLoadMoreAction(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> items) {
        // Each load-more builds a new task, with a callback in append mode so the page is added
        // below the shown rows.
        new HotArticlesLoadTask(activity, items.size()).setCallback(new HotArticlesLoadCallback(activity, true))
                .execute();
    }
}
