/*
 * Fetches share statistics for one order through the owner's model and stores them on the holder.
 * An exception is caught and kept in the holder's e field.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;

class GetOrderShareStatTask extends QueryTask<ShareStatMeta> {
    final LikeService owner;
    final String orderId;

    GetOrderShareStatTask(LikeService owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            holder.result = owner.zhiyueModel.orderGetShareStat(orderId);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
