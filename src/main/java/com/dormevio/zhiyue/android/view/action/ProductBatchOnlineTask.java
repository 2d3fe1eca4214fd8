package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProductBatchOnlineTask extends QueryTask<ActionMessage> {
	final LikeService this$0;
    final Map val$ids;
    final boolean val$online;

    ProductBatchOnlineTask(LikeService this$0, Map map, boolean z) {
        super();
        this.this$0 = this$0;
        this.val$ids = map;
        this.val$online = z;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        List<String> _ids = new ArrayList();
        for (String _id : (Set<String>) this.val$ids.keySet()) {
            _ids.add(_id);
        }
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchOnline(this.val$ids, StringUtils.join(_ids, ","), this.val$online);
    }
}
