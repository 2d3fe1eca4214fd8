/*
 * Marks one order finished through the placed-order manager and stores the returned action
 * message. Any exception from finishOrder propagates out of query, because there is no catch.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class FinishOrderQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String orderId;

    FinishOrderQuery(LikeService outer, String orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager().finishOrder(this.orderId);
    }

}
