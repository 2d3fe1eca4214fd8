/*
 * Loads a single order item, either straight from the model or through its order item manager, as
 * chosen by useDirect.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

class GetOrderItemTask extends LikeService.ItemMetaTask {
    final LikeService owner;
    final boolean useDirect;
    final String itemId;

    GetOrderItemTask(LikeService owner, boolean useDirect, String itemId) {
        // ItemMetaTask is an inner class of LikeService, so this qualified super call binds the
        // new task to the owner instance as its enclosing object.
        owner.super();
        this.owner = owner;
        this.useDirect = useDirect;
        this.itemId = itemId;
    }

    @Override
    protected OrderItemMeta queryMeta() throws Exception {
        return useDirect ? owner.zhiyueModel.getOrderItem(itemId) : owner.zhiyueModel.getOrderManagers()
                .getOrderItemManager().getOrderItem(itemId);
    }
}
