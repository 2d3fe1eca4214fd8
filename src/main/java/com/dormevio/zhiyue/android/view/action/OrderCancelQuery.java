/*
 * Cancels one order through the placed-order manager with a reason and a free-text detail, and
 * stores the returned action message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderCancelQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String orderId;
    final String reason;
    final String detail;

    OrderCancelQuery(LikeService outer, String orderId, String reason,
            String detail) {
        this.outer = outer;
        this.orderId = orderId;
        this.reason = reason;
        this.detail = detail;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        // Arguments go in the order id, reason, detail. Nothing is caught here, so an exception
        // from orderCancel leaves query.
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager()
                .orderCancel(this.orderId, this.reason, this.detail);
    }

}
