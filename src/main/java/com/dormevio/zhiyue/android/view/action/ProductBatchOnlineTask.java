/*
 * Sets a batch of products online or offline and stores the returned ActionMessage.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProductBatchOnlineTask extends QueryTask<ActionMessage> {
	final LikeService likeService;
    final Map ids;
    final boolean online;

    ProductBatchOnlineTask(LikeService likeService, Map ids, boolean online) {
        super();
        this.likeService = likeService;
        this.ids = ids;
        this.online = online;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        List<String> _ids = new ArrayList();
        // The map's keys must be Strings, or the loop throws ClassCastException. They are copied
        // in keySet's iteration order, so the joined order follows the map implementation.
        for (String _id : (Set<String>) this.ids.keySet()) {
            _ids.add(_id);
        }
        // The manager gets both the original map and the comma-joined keys.
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchOnline(this.ids, StringUtils.join(_ids, ","), this.online);
    }
}
