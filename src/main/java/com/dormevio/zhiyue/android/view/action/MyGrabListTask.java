package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;

/**
 * Loads the user's grab list for a type, twenty per request.
 */
class MyGrabListTask extends QueryTask<GrabArticleMetas> {

	final LikeService this$0;
    final boolean val$clearFirst;
    final boolean val$more;
    final String val$type;

    MyGrabListTask(LikeService this$0, boolean z, boolean z2, String str) {
        super();
        this.this$0 =  this$0;
        this.val$more = z;
        this.val$clearFirst = z2;
        this.val$type = str;
    }

    @Override
    protected void query(QueryTask<GrabArticleMetas>.QueryResult result) throws Exception {
        if (!this.val$more) {
            if (this.val$clearFirst) {
                this.this$0.zhiyueModel.getMyGrabManager().clearMyGrab(this.val$type);
            }
            result.result = this.this$0.zhiyueModel.getMyGrabManager().loadMyGrabNew(this.val$type, "20");
            result.count = result.result == null ? 0 : ((GrabArticleMetas) result.result).size();
            return;
        }
        result.count = this.this$0.zhiyueModel.getMyGrabManager().loadMyGrabMore(this.val$type, "20");
        result.result = this.this$0.zhiyueModel.getMyGrabManager().getMyGrabMetas(this.val$type);
    }
}
