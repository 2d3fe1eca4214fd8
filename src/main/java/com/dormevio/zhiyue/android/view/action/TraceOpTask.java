/*
 * Sends an operation trace, made of a type and a data string, through the owner's model. A failure
 * is caught and stored on the holder's e field instead of propagating out of query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class TraceOpTask extends QueryTask<ProductReferMeta> {
    final LikeService owner;
    final String type;
    final String data;

    TraceOpTask(LikeService owner, String type, String data) {
        this.owner = owner;
        this.type = type;
        this.data = data;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        try {
            owner.zhiyueModel.traceOp(type, data);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
