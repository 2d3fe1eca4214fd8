/*
 * Paging callback for a user's topics list. Every load goes to the activity's loadSubjects with
 * the type "subject". A refresh passes a blank offset, and a load-more passes the number of items
 * already held.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The list's first page (on opening and on a pull) and the next ones (at its end). */
class SubjectsLoadListener implements PagedListAdapter.AdapterCallback {
    static final String TYPE = "subject";

    final OtherProfileSubjectsActivity activity;

    SubjectsLoadListener(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        // The third argument is the inverse of reload, and the fourth is false here and true only
        // for load-more.
        activity.loadSubjects("", TYPE, !reload, false);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        // The item count serves as the offset: with 20 topics shown, the next request passes "20".
        activity.loadSubjects(String.valueOf(items.size()), TYPE, false, true);
    }
}
