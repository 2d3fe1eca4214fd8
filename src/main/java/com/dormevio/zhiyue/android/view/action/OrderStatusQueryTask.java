/*
 * Queries order statuses through the order status manager as a MapTask: fetchMap sends the ids
 * list and returns the manager's string-to-string map. The single-id constructor wraps the id in
 * an immutable one-element list and also keeps it for queryStatus. The list constructor leaves id
 * null, so queryStatus then passes null to the manager.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class OrderStatusQueryTask extends MapTask {
    final LikeService likeService;
    final String id;
    final List ids;

    OrderStatusQueryTask(LikeService likeService, String id) {
        this.likeService = likeService;
        this.id = id;
        this.ids = Collections.singletonList(id);
    }

    OrderStatusQueryTask(LikeService likeService, List ids) {
        this.likeService = likeService;
        this.id = null;
        this.ids = ids;
    }

    protected OrderStatusManager.Status queryStatus() throws Exception {
        return likeService.zhiyueModel.getOrderManagers().getOrderStatusManager().get(id);
    }

    @Override
    protected Map<String, String> fetchMap() throws Exception {
        return this.likeService.zhiyueModel.getOrderManagers().getOrderStatusManager().query(this.ids);
    }
}
