/*
 * Removes a batch of products, identified by the keys of a map, and stores the returned
 * ActionMessage.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProductBatchRemoveTask extends QueryTask<ActionMessage> {

	final LikeService likeService;
    final Map ids;

    ProductBatchRemoveTask(LikeService likeService, Map ids) {
        super();
        this.likeService = likeService;
        this.ids = ids;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        List<String> _ids = new ArrayList();
        // Keys are copied in keySet order and must be Strings, or a ClassCastException is thrown
        // here.
        for (String _id : (Set<String>) this.ids.keySet()) {
            _ids.add(_id);
        }
        // The manager receives the map along with the keys joined by ",".
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchRemove(this.ids, StringUtils.join(_ids, ","));
    }
}
