/*
 * Loads product clips for one shop group, either as a fresh load or as a further page, and puts
 * the items and a count in the holder. The refresh flag picks the path, and clearFirst is only
 * consulted when refreshing.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;

class ProductClipGroupQuery extends
        QueryTask<ProductClipMetas> {

    final LikeService outer;
    final boolean refresh;
    final boolean clearFirst;
    final String shopId;
    final String groupId;

    ProductClipGroupQuery(LikeService outer, boolean refresh,
            boolean clearFirst, String shopId, String groupId) {
        this.outer = outer;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
        this.shopId = shopId;
        this.groupId = groupId;
    }

    @Override
    protected void query(
            QueryTask<ProductClipMetas>.QueryResult holder)
            throws Exception {
        if (this.refresh) {
            // On refresh, the group can be cleared before loadGroupNew runs. count is the size of
            // what came back, or 0 when it is null.
            if (this.clearFirst)
                this.outer.zhiyueModel.getOrderManagers()
                        .getProductClipManager()
                        .clear(this.shopId, this.groupId);
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager()
                    .loadGroupNew(this.shopId, this.groupId);
            holder.count = (holder.result == null ? 0 : holder.result.size());
        } else {
            // On load-more, the count comes from loadGroupMore itself. The items are then read
            // back with getGroupItems, so the holder gets the manager's list as it stands after
            // that load.
            holder.count = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager()
                    .loadGroupMore(this.shopId, this.groupId);
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getProductClipManager()
                    .getGroupItems(this.shopId, this.groupId);
        }
    }

}
