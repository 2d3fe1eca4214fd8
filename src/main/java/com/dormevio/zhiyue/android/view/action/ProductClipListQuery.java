/*
 * Pages product clips for a shop and group. A refresh loads from the given cursor with the given
 * page size. Otherwise the next page is loaded and the manager's item list is read back. The
 * results and a count go to the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;

class ProductClipListQuery extends
        QueryTask<ProductClipMetas> {

    final LikeService outer;
    final boolean refresh;
    final boolean clearFirst;
    final String shopId;
    final String groupId;
    final String cursor;
    final String pageSize;
    final ProductClipMetas previousMetas;

    ProductClipListQuery(LikeService outer, boolean refresh,
            boolean clearFirst, String shopId, String groupId, String cursor,
            String pageSize, ProductClipMetas previousMetas) {
        this.outer = outer;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
        this.shopId = shopId;
        this.groupId = groupId;
        this.cursor = cursor;
        this.pageSize = pageSize;
        this.previousMetas = previousMetas;
    }

    @Override
    protected void query(
            QueryTask<ProductClipMetas>.QueryResult holder)
            throws Exception {
        if (this.refresh) {
            // clearFirst is honored only on refresh. loadNew gets null as its fourth argument and
            // "0" in the last slot, the slot where loadMore takes previousMetas.getNextStatus().
            if (this.clearFirst)
                this.outer.zhiyueModel.getOrderManagers()
                        .getProductClipManager()
                        .clear(this.shopId, this.groupId);
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager()
                    .loadNew(this.shopId, this.groupId, this.cursor, null,
                            this.pageSize, "0");
            holder.count = (holder.result == null ? 0 : holder.result.size());
        } else {
            // previousMetas is dereferenced only on this path, so it must be non-null when refresh
            // is false but may be null on refresh. count comes from loadMore, and getItems is read
            // after it.
            holder.count = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager().loadMore(this.shopId, this.groupId, this.cursor, null, this.pageSize, this.previousMetas.getNextStatus());
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager()
                    .getItems(this.shopId, this.groupId);
        }
    }

}
