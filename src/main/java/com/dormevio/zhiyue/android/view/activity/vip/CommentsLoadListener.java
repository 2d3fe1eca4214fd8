/*
 * Turns the list's refresh and load-more events into loadComments calls. The offset is empty for
 * the first page, and for later pages it is the number of items already loaded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The list's first page (on opening and on a pull) and the next ones (at its end). */
class CommentsLoadListener implements PagedListAdapter.AdapterCallback {
    /**
     * Type string sent with every comments request, including the one from CommentsReloadListener.
     */
    static final String TYPE = "comment";

    final OtherProfileCommentsActivity activity;

    CommentsLoadListener(OtherProfileCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        // A reload passes false as the third argument and a first opening passes true; the last
        // flag is false for a first page.
        activity.loadComments("", TYPE, !reload, false);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        // Example: with 20 comments shown the next request asks from offset "20"; the last flag is
        // true only here.
        activity.loadComments(String.valueOf(items.size()), TYPE, false, true);
    }
}
