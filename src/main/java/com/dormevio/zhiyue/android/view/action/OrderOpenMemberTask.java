package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * Item-meta task that opens membership for a member in a shop. The shop id is passed before the
 * member id, as in the constructor.
 */
class OrderOpenMemberTask extends LikeService.ItemMetaTask {

	final LikeService outer;
    final String val$memberId;
    final String val$shopId;

    OrderOpenMemberTask(LikeService this$0, String str, String str2) {
        this$0.super();
        this.outer =  this$0;
        this.val$shopId = str;
        this.val$memberId = str2;
    }

    @Override
    protected OrderItemMeta queryMeta() throws Exception {
        return this.outer.zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderOpenMember(this.val$shopId, this.val$memberId);
    }
}
