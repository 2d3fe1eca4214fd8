/*
 * Loads delivery details for one order through the owner's model. The given CachedProvider load
 * mode is passed straight through to choose how the lookup is served.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;

class GetOrderDeliveryTask extends QueryTask<OrderDeliveryMeta> {
    final LikeService owner;
    final CachedProvider.LoadMode request;
    final String orderId;

    GetOrderDeliveryTask(LikeService owner, CachedProvider.LoadMode request, String orderId) {
        this.owner = owner;
        this.request = request;
        this.orderId = orderId;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            // A failure leaves result unset and stores the exception on the holder instead.
            holder.result = owner.zhiyueModel.getOrderDelivery(request, orderId);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
