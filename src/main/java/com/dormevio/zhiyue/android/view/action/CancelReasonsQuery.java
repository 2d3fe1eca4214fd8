/*
 * Loads the list of cancel-reason strings from the placed-order manager into the holder.
 * Exceptions propagate out of query uncaught.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.List;

class CancelReasonsQuery extends QueryTask<List<String>> {

    final LikeService outer;

    CancelReasonsQuery(LikeService outer) {
        this.outer = outer;
    }

    @Override
    protected void query(QueryTask<List<String>>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager().getCancelReasons();
    }

}
