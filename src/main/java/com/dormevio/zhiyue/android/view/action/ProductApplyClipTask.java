package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

class ProductApplyClipTask extends QueryTask<ActionMessage> {
	final LikeService this$0;
    final List val$clipsIds;
    final List val$productIds;

    ProductApplyClipTask(LikeService this$0, List list, List list2) {
        super();
        this.this$0 = this$0;
        this.val$clipsIds = list;
        this.val$productIds = list2;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        String joinedClipIds = StringUtils.join(this.val$clipsIds, ",");
        String joinedProductIds = StringUtils.join(this.val$productIds, ",");
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productApplyClip(joinedProductIds, joinedClipIds);
    }
}
