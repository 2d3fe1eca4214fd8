package com.dormevio.zhiyue.android.view.action;

import java.util.List;
import java.util.Map;

/**
 * Queries the statuses for the listed ids and returns the manager's string map unchanged.
 */
class OrderStatusQueryTask extends MapTask {

	final LikeService this$0;
    final List val$ids;

    OrderStatusQueryTask(LikeService this$0, List list) {
        this.this$0 =  this$0;
        this.val$ids = list;
        super();
    }

    @Override
    protected Map<String, String> fetchMap() throws Exception {
        return this.this$0.zhiyueModel.getOrderManagers().getOrderStatusManager().query(this.val$ids);
    }
}
