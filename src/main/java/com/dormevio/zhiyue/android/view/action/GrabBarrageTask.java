/*
 * Background query that fetches barrage data for one id from the owner model's grab manager and
 * stores it in the result for QueryTask to deliver.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;

class GrabBarrageTask extends QueryTask<GrabBarrageMeta> {

    final GrabActions owner;
    final String grabId;

    GrabBarrageTask(GrabActions owner, String grabId) {
        this.owner = owner;
        this.grabId = grabId;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = owner.zhiyueModel.getMyGrabManager().getGrabBarrageData(grabId);
    }
}
