/*
 * Turns online payment on or off for one shop through the order defined-list manager and stores
 * the returned action message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class SetOnlinePayQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String shopId;
    final boolean enabled;

    SetOnlinePayQuery(LikeService outer, String shopId, boolean enabled) {
        this.outer = outer;
        this.shopId = shopId;
        this.enabled = enabled;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {

        try {
            // A failure is caught into holder.e, so query returns normally and this call leaves
            // holder.result unassigned.
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderDefinedListManager()
                    .orderSetOnlinePay(this.shopId, this.enabled);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
