/*
 * Unlikes one order through the model's order like manager and returns the resulting
 * ActionMessage. Exceptions propagate out of performAction.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderUnlikeTask extends ActionTask {
    final LikeService owner;
    final String orderId;

    OrderUnlikeTask(LikeService owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return owner.zhiyueModel.getOrderManagers().getOrderLikeManager().orderUnlike(orderId);
    }
}
