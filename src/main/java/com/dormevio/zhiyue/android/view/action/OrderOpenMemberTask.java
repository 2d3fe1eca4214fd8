/*
 * Asks the order defined-list manager to open a member for a shop and a member id, and returns the
 * resulting OrderItemMeta.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

class OrderOpenMemberTask extends LikeService.ItemMetaTask {

	final LikeService likeService;
    final String memberId;
    final String shopId;

    OrderOpenMemberTask(LikeService likeService, String shopId, String memberId) {
        // ItemMetaTask is an inner class of LikeService, so the enclosing instance must be
        // supplied this way.
        likeService.super();
        this.likeService = likeService;
        this.shopId = shopId;
        this.memberId = memberId;
    }

    @Override
    protected OrderItemMeta queryMeta() throws Exception {
        return this.likeService.zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderOpenMember(this.shopId, this.memberId);
    }
}
