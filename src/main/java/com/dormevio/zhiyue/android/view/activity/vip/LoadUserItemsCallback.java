/*
 * Shared by the posts, comments and topics screens; a subclass supplies only its empty view. The
 * retry view is hidden when a query starts, and the list's loading state is stopped when it ends.
 * The answer is then shown or the failure reported.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/**
 * A page of the user's items (posts, comments or topics) came back: the list shows them (or the
 * screen's empty view); more pages wait while the last page brought items. A failed first page
 * shows the retry view.
 */
abstract class LoadUserItemsCallback implements QueryTask.QueryCallback<ItemTypeMetas> {
    final ZhiyueActivity screen;
    final PagedListAdapter adapter;
    final ArticleHost loadFailHelper;

    LoadUserItemsCallback(ZhiyueActivity screen, PagedListAdapter adapter, ArticleHost loadFailHelper) {
        this.screen = screen;
        this.adapter = adapter;
        this.loadFailHelper = loadFailHelper;
    }

    /**
     * Each screen's own empty view, called with VISIBLE or GONE after every successful page.
     */
    abstract void showEmptyView(int visibility);

    @Override
    public void onBegin() {
        loadFailHelper.setVisibility(View.GONE, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception e, ItemTypeMetas result, int count) {
        adapter.stopLoading();
        // On failure the list keeps what it had. With nothing loaded, the retry view takes the
        // screen; otherwise a notice shows the exception's message or the fallback text.
        if (e != null || result == null) {
            if (adapter.getData().isEmpty()) {
                loadFailHelper.setVisibility(View.VISIBLE, false);
            } else {
                screen.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            }
            return;
        }
        loadFailHelper.setVisibility(View.GONE, false);
        // The whole list so far replaces the adapter's data, because LoadUserItemsTask returns
        // every loaded item, not only the new page.
        adapter.setData(result.getItems());
        // Paging continues only when this page brought items and the result has a positive next
        // cursor; count 0 or next 0 ends it.
        adapter.setHasMore(count > 0 && result.getLongNext() > 0);
        showEmptyView(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
