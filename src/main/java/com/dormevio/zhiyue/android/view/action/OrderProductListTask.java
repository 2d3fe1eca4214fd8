package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;

/**
 * Loads a clip's product list, twenty per request, with sort field, sort order, type and keyword
 * filters. The first argument is always null.
 */
class OrderProductListTask extends QueryTask<OrderProductMetas> {

	final LikeService this$0;
    final boolean val$clearFirst;
    final String val$clipId;
    final boolean val$ignoreEmptyName;
    final String val$keywords;
    final boolean val$more;
    final String val$sortField;
    final String val$sortOrder;
    final String val$type;

    OrderProductListTask(LikeService this$0, boolean z, boolean z2, String str, boolean z3, String str2, String str3, String str4, String str5) {
        super();
        this.this$0 =  this$0;
        this.val$more = z;
        this.val$clearFirst = z2;
        this.val$clipId = str;
        this.val$ignoreEmptyName = z3;
        this.val$sortField = str2;
        this.val$sortOrder = str3;
        this.val$type = str4;
        this.val$keywords = str5;
    }

    @Override
    protected void query(QueryTask<OrderProductMetas>.QueryResult result) throws Exception {
        if (this.val$more) {
            if (this.val$clearFirst) {
                this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().clear(this.val$clipId);
            }
            result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().loadNew(null, this.val$clipId, this.val$ignoreEmptyName, "20", this.val$sortField, this.val$sortOrder, this.val$type, this.val$keywords);
            result.count = result.result == null ? 0 : ((OrderProductMetas) result.result).size();
            return;
        }
        result.count = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().loadMore(null, this.val$clipId, this.val$ignoreEmptyName, "20", this.val$sortField, this.val$sortOrder, this.val$type, this.val$keywords);
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().getItems(this.val$clipId);
    }
}
