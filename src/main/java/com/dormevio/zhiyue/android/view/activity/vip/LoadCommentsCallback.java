/*
 * Binds the shared paging callback to the comments screen: the screen's adapter and retry helper
 * are taken at construction, and empty-view changes are forwarded to it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/** The user's comments came back (see LoadUserItemsCallback); the empty view is OtherProfileCommentsActivity's. */
class LoadCommentsCallback extends LoadUserItemsCallback {
    final OtherProfileCommentsActivity activity;

    LoadCommentsCallback(OtherProfileCommentsActivity activity) {
        super(activity, activity.adapter, activity.loadFailHelper);
        this.activity = activity;
    }

    @Override
    void showEmptyView(int visibility) {
        activity.showEmptyView(visibility);
    }
}
