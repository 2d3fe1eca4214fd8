/*
 * Fetches placed orders grouped by the given status, starting from a paging cursor, through the
 * model's placed-order list manager.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;

class GetOrderGroupsTask extends QueryTask<OrderOrderMetas> {
    final LikeService owner;
    final String status;
    final String cursor;

    GetOrderGroupsTask(LikeService owner, String status, String cursor) {
        this.owner = owner;
        this.status = status;
        this.cursor = cursor;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        // There is no catch here, so any exception escapes query to the QueryTask base, unlike the
        // sibling tasks that fill holder.e.
        holder.result = owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager().orderGroupOrders(status,
                cursor);
    }
}
