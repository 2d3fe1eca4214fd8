/*
 * Loads the winners of one grab through the grab manager and stores them in the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;

class GrabWinnersQuery extends QueryTask<GrabWinnerMetas> {

    final LikeService outer;
    final String id;

    GrabWinnersQuery(LikeService outer, String id) {
        this.outer = outer;
        this.id = id;
    }

    @Override
    protected void query(QueryTask<GrabWinnerMetas>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getMyGrabManager()
                .getGrabWinners(this.id);
        // count is the size of the data list, or 0 when no result came back.
        holder.count = (holder.result == null ? 0
                : holder.result.getData().size());
    }

}
