/*
 * Binds the shared paging callback to the posts screen: the screen's adapter and retry helper are
 * taken at construction, and empty-view changes are forwarded to it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/** The user's posts came back (see LoadUserItemsCallback); the empty view is OtherProfilePostsActivity's. */
class LoadPostsCallback extends LoadUserItemsCallback {
    final OtherProfilePostsActivity activity;

    LoadPostsCallback(OtherProfilePostsActivity activity) {
        super(activity, activity.adapter, activity.loadFailHelper);
        this.activity = activity;
    }

    @Override
    void showEmptyView(int visibility) {
        activity.showEmptyView(visibility);
    }
}
