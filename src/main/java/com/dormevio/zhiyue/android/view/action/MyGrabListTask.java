/*
 * Loads the caller's grab list for one type, either as a fresh page or as a further page, and
 * fills the QueryResult's list and count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;

class MyGrabListTask extends QueryTask<GrabArticleMetas> {

	final LikeService likeService;
    final boolean clearFirst;
    final boolean more;
    final String type;

    MyGrabListTask(LikeService likeService, boolean more, boolean clearFirst, String type) {
        super();
        this.likeService = likeService;
        this.more = more;
        this.clearFirst = clearFirst;
        this.type = type;
    }

    @Override
    protected void query(QueryTask<GrabArticleMetas>.QueryResult result) throws Exception {
        // This flag is the reverse of AgreeUsersQueryTask's update flag: more false means a fresh
        // load, where the stored list may be cleared first and count is the returned list's size,
        // or 0 if it is null.
        if (!this.more) {
            if (this.clearFirst) {
                this.likeService.zhiyueModel.getMyGrabManager().clearMyGrab(this.type);
            }
            result.result = this.likeService.zhiyueModel.getMyGrabManager().loadMyGrabNew(this.type, "20");
            result.count = result.result == null ? 0 : result.result.size();
            return;
        }
        // For a further page, count is loadMyGrabMore's return value and the list is read back
        // from the manager afterwards.
        result.count = this.likeService.zhiyueModel.getMyGrabManager().loadMyGrabMore(this.type, "20");
        result.result = this.likeService.zhiyueModel.getMyGrabManager().getMyGrabMetas(this.type);
    }
}
