/*
 * Sends a push log entry, made of type, data and extra strings, through the owner's model. Any
 * exception from the call is caught and left on the holder's e field rather than thrown out of
 * query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class CollectPushLogTask extends QueryTask<ProductReferMeta> {
    final LikeService owner;
    final String type;
    final String data;
    final String extra;

    CollectPushLogTask(LikeService owner, String type, String data, String extra) {
        this.owner = owner;
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            owner.zhiyueModel.collectPushLog(type, data, extra);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
