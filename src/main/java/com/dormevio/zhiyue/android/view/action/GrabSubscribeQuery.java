/*
 * Subscribes to one grab through the model's grab manager and stores the action result. Exceptions
 * are caught into holder.e, so query itself does not throw them.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class GrabSubscribeQuery extends QueryTask<VoActionResult> {

    final LikeService outer;
    final String grabId;

    GrabSubscribeQuery(LikeService outer, String grabId) {
        this.outer = outer;
        this.grabId = grabId;
    }

    @Override
    protected void query(QueryTask<VoActionResult>.QueryResult holder)
            throws Exception {
        try {
            holder.result = this.outer.zhiyueModel.getMyGrabManager()
                    .grabSubscribe(this.grabId);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
