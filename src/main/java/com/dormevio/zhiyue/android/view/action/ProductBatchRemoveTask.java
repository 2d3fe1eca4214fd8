package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProductBatchRemoveTask extends QueryTask<ActionMessage> {

	final LikeService this$0;
    final Map val$ids;

    ProductBatchRemoveTask(LikeService this$0, Map map) {
        super();
        this.this$0 = this$0;
        this.val$ids = map;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        List<String> _ids = new ArrayList();
        for (String _id : (Set<String>) this.val$ids.keySet()) {
            _ids.add(_id);
        }
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchRemove(this.val$ids, StringUtils.join(_ids, ","));
    }
}
