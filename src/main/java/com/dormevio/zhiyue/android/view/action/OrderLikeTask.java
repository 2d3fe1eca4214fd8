/*
 * Likes one order through the model's order like manager and returns the resulting ActionMessage.
 * Exceptions propagate out of performAction.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderLikeTask extends ActionTask {
    final LikeService owner;
    final String orderId;

    OrderLikeTask(LikeService owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return owner.zhiyueModel.getOrderManagers().getOrderLikeManager().orderLike(orderId);
    }
}
