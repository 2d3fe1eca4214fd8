/*
 * Applies one page of the hot list to the screen's adapter2, its retry area loadFailHelper and its
 * empty view. The append flag, fixed at construction, decides whether this is the first page or a
 * later one. HotArticlesLoadMoreAction passes true, while the one-argument constructor gives
 * false. Each row is tagged before the adapter sees it, and hasMore is then set from the server's
 * next value.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

/**
 * A page of hot articles came back: its rows are marked as opened from the hot list ("hotArticle",
 * with their place in it), the first page replaces the list and a next one is added below; more
 * pages wait while the server gives a next offset. An empty first page shows the empty view. A
 * failure keeps the list, tells the server's message, and with nothing shown offers the retry area.
 */
class HotArticlesLoadCallback implements QueryTask.QueryCallback<ItemTypeMetas> {
    final HotArticlesActivity activity;
    final boolean append;

    HotArticlesLoadCallback(HotArticlesActivity activity) {
        this(activity, false);
    }

    HotArticlesLoadCallback(HotArticlesActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ItemTypeMetas result, int count) {
        // A null result is handled as a failure too.
        if (e != null || result == null) {
            // Loading stops on failure, so the list can ask again.
            activity.adapter2.stopLoading();
            // The retry area appears only when the list has no rows; a failed later page keeps its
            // rows and only shows the message.
            if (activity.adapter2.getCount() == 0) {
                activity.loadFailHelper.setVisibility(View.VISIBLE, false);
            }
            // Uses the exception's message when it has one, otherwise a fixed failure text.
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        // Hidden on every success, whether first page or later.
        activity.loadFailHelper.setVisibility(View.GONE, false);
        List<MixFeedItemBvo> items = result.getItems();
        // Read before appendData: with 20 rows already shown, the new rows get positions 20, 21
        // and onward; a first page starts at 0.
        int start = append ? activity.adapter2.getCount() : 0;
        // A null item list skips tagging and is handed to the adapter as it is.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setFrom("hotArticle");
                items.get(i).setPostion(start + i);
            }
        }
        if (append) {
            activity.adapter2.appendData(items);
        } else {
            activity.adapter2.setData(items);
            // Only a first page updates the empty view: a count of 0 shows it, and any other count
            // hides it.
            activity.setEmptyVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        // A next value above 0 keeps load-more on; 0 or below ends paging.
        activity.adapter2.setHasMore(result.getLongNext() > 0);
    }
}
