/*
 * Loads the street product list of one type in pages of "20". A refresh fetches from the given
 * cursor and may clear first. Otherwise the next page is loaded and the manager's items for the
 * type are read back. On refresh, any counts in the result are also passed to the app counts
 * manager for the current user.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadOptions;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;

class StreetListQuery extends QueryTask<StreetMeta> {
    final LikeService outer;
    final boolean refresh;
    final boolean clearFirst;
    final String type;
    final String cursor;
    final LoadOptions filter;
    final boolean flag;

    StreetListQuery(LikeService outer, boolean refresh, boolean clearFirst,
            String type, String cursor, LoadOptions filter, boolean flag) {
        this.outer = outer;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
        this.type = type;
        this.cursor = cursor;
        this.filter = filter;
        this.flag = flag;
    }

    @Override
    protected void query(QueryTask<StreetMeta>.QueryResult holder)
            throws Exception {
        if (this.refresh) {
            // clearFirst both triggers clear(type) here and is passed on to loadNew.
            if (this.clearFirst)
                this.outer.zhiyueModel.getOrderManagers().getStreetManager()
                        .clear(this.type);
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getStreetManager()
                    .loadNew(this.type, "20", this.cursor, this.clearFirst, this.filter, this.flag);
            // The counts are reset only when both the result and its counts are non-null.
            if (holder.result != null && holder.result.getCounts() != null) {
                this.outer.zhiyueModel.getAppCountsManager()
                        .resetNewAppCounts(this.outer.zhiyueModel.getUserId(),
                                holder.result.getCounts());
            }
            // count is the number of products, or 0 when the result or its product list is null.
            holder.count = holder.result == null
                    || holder.result.getProducts() == null ? 0
                    : holder.result.getProducts().size();
        } else {
            holder.count = this.outer.zhiyueModel.getOrderManagers()
                    .getStreetManager().loadMore(this.type, "20", this.cursor, this.filter, this.flag);
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getStreetManager().getItems(this.type);
        }
    }

}
