/*
 * Answers StatusTask's queryStatus with the order status manager's entry for itemId; the rest of
 * the task's flow comes from StatusTask.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

/**
 * Looks up one order status for the given item id through StatusTask's queryStatus hook.
 */
class GroupJoinCallback extends LikeService.StatusTask {

    final LikeService outer;
    final String itemId;

    GroupJoinCallback(LikeService outer, String itemId) {
        // StatusTask is an inner class of LikeService, so its constructor needs the enclosing
        // instance given explicitly.
        outer.super();
        this.outer = outer;
        this.itemId = itemId;
    }

    @Override
    protected OrderStatusManager.Status queryStatus() throws Exception {
        return this.outer.zhiyueModel.getOrderManagers().getOrderStatusManager().get(this.itemId);
    }
}
