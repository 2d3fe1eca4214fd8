/*
 * Submits a refund request for one order through the placed-order manager and stores the returned
 * action message. Exceptions from refundApply propagate out of query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundApplyQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String orderId;

    RefundApplyQuery(LikeService outer, String orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager().refundApply(this.orderId);
    }

}
