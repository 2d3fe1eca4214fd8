/*
 * Saves delivery details for an order through the owner's model and puts the returned
 * ActionMessage on the holder. An exception is caught and stored in the holder's e field, leaving
 * result unset.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;

class SetOrderDeliveryTask extends QueryTask<ActionMessage> {
    final LikeService owner;
    final String orderId;
    final OrderDeliveryMeta delivery;

    SetOrderDeliveryTask(LikeService owner, String orderId, OrderDeliveryMeta delivery) {
        this.owner = owner;
        this.orderId = orderId;
        this.delivery = delivery;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            holder.result = owner.zhiyueModel.setOrderDelivery(orderId, delivery);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
