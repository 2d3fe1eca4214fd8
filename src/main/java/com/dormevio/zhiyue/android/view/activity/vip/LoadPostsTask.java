/*
 * Builds the shared paged query for the posts screen, taking the model and user id from the
 * activity along with loadMore and type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/** The user's posts, a page at a time (see LoadUserItemsTask). */
class LoadPostsTask extends LoadUserItemsTask {

    LoadPostsTask(OtherProfilePostsActivity activity, boolean showLoading, boolean loadMore, String cursor, String type) {
        super(activity.zhiyueModel, activity.userId, loadMore, type);
    }
}
