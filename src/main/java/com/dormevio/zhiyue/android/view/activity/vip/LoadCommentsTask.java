/*
 * Builds the shared paged query for the comments screen, taking the model and user id from the
 * activity along with loadMore and type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/** The user's comments, a page at a time (see LoadUserItemsTask). */
class LoadCommentsTask extends LoadUserItemsTask {

    LoadCommentsTask(OtherProfileCommentsActivity activity, boolean showLoading, boolean loadMore, String cursor, String type) {
        super(activity.zhiyueModel, activity.userId, loadMore, type);
    }
}
