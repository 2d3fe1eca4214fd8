/*
 * Binds the shared paging callback to the topics screen: the screen's adapter and retry helper are
 * taken at construction, and empty-view changes are forwarded to it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/** The user's topics came back (see LoadUserItemsCallback); the empty view is OtherProfileSubjectsActivity's. */
class LoadSubjectsCallback extends LoadUserItemsCallback {
    final OtherProfileSubjectsActivity activity;

    LoadSubjectsCallback(OtherProfileSubjectsActivity activity) {
        super(activity, activity.adapter, activity.loadFailHelper);
        this.activity = activity;
    }

    @Override
    void showEmptyView(int visibility) {
        activity.showEmptyView(visibility);
    }
}
