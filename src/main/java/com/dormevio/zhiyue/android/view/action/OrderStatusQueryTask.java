package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

class OrderStatusQueryTask extends LikeService.StatusTask {
    final LikeService likeService;
    final String id;

    OrderStatusQueryTask(LikeService likeService, String id) {
        // StatusTask is an inner class of LikeService, so this qualified super call has to supply
        // its enclosing instance.
        likeService.super();
        this.likeService = likeService;
        this.id = id;
    }

    @Override
    protected OrderStatusManager.Status queryStatus() throws Exception {
        return likeService.zhiyueModel.getOrderManagers().getOrderStatusManager().get(id);
    }
}
