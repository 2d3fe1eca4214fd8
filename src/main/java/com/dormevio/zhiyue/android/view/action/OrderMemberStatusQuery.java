/*
 * Looks up one member status by id through the order member status manager and returns it to the
 * MemberStatusTask base.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;

class OrderMemberStatusQuery extends LikeService.MemberStatusTask {

    final LikeService outer;
    final String id;

    OrderMemberStatusQuery(LikeService outer, String id) {
        // MemberStatusTask is an inner class of LikeService, so its constructor is invoked on the
        // outer instance.
        outer.super();
        this.outer = outer;
        this.id = id;
    }

    @Override
    protected OrderMemberStatusManager.Status queryStatus() throws Exception {
        return this.outer.zhiyueModel.getOrderManagers()
                .getOrderMemberStatusManager().get(this.id);
    }

}
