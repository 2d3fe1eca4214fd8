/*
 * Files a complaint, with a reason, about one order's refund through the placed-order manager and
 * stores the returned action message in the holder. Exceptions from refundComplain are not caught
 * here.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundComplainQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String orderId;
    final String reason;

    RefundComplainQuery(LikeService outer, String orderId, String reason) {
        this.outer = outer;
        this.orderId = orderId;
        this.reason = reason;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager()
                .refundComplain(this.orderId, this.reason);
    }

}
