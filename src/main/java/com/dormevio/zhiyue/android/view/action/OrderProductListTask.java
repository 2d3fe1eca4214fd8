/*
 * Loads a page of order products for one clip. The list can be filtered by type and keywords,
 * sorted by the given field and order, and can skip empty names; the products and a count go into
 * the QueryResult.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;

class OrderProductListTask extends QueryTask<OrderProductMetas> {

	final LikeService likeService;
    final boolean clearFirst;
    final String clipId;
    final boolean ignoreEmptyName;
    final String keywords;
    final boolean refresh;
    final String sortField;
    final String sortOrder;
    final String type;

    OrderProductListTask(LikeService likeService, boolean refresh, boolean clearFirst, String clipId, boolean ignoreEmptyName, String sortField, String sortOrder, String type, String keywords) {
        super();
        this.likeService = likeService;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
        this.clipId = clipId;
        this.ignoreEmptyName = ignoreEmptyName;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.type = type;
        this.keywords = keywords;
    }

    @Override
    protected void query(QueryTask<OrderProductMetas>.QueryResult result) throws Exception {
        // On refresh, the clip's stored products may be cleared first, then loadNew runs; count is
        // the returned list's size, or 0 for null.
        if (this.refresh) {
            if (this.clearFirst) {
                this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().clear(this.clipId);
            }
            // The first argument is null in both loadNew and loadMore, so both paths send the same
            // filters.
            result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().loadNew(null, this.clipId, this.ignoreEmptyName, "20", this.sortField, this.sortOrder, this.type, this.keywords);
            result.count = result.result == null ? 0 : result.result.size();
            return;
        }
        // On a further page, count is the number loadMore returns and the list is read from the
        // manager for the clip afterwards.
        result.count = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().loadMore(null, this.clipId, this.ignoreEmptyName, "20", this.sortField, this.sortOrder, this.type, this.keywords);
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().getItems(this.clipId);
    }
}
