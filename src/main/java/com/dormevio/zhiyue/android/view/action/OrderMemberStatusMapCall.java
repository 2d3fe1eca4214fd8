/*
 * Fetches member statuses for a list of user ids through the order member status manager. They
 * come back as a string-to-string map, which is returned to the MapTask base.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.List;
import java.util.Map;

class OrderMemberStatusMapCall extends MapTask {

    final LikeService outer;
    final List userIds;

    OrderMemberStatusMapCall(LikeService outer, List userIds) {
        this.outer = outer;
        this.userIds = userIds;
    }

    @Override
    protected Map<String, String> fetchMap() throws Exception {
        return this.outer.zhiyueModel.getOrderManagers()
                .getOrderMemberStatusManager().query(this.userIds);
    }

}
