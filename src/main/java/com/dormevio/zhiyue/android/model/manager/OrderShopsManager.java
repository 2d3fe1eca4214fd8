/*
 * Loads one shop column's order items page by page. loadNew asks the server from cursor "0" and
 * stores the answer as the first page. loadMore asks from the cursor the pages helper works out
 * from the kept pages and the caller's known items, then appends the answer. getItems and clear
 * read or drop what is kept, and every call keys its state by column and tag, so each pair pages
 * on its own.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import org.apache.http.HttpException;

public class OrderShopsManager {
    final ZhiyueModel model;

    public OrderShopsManager(ZhiyueModel model) {
        this.model = model;
    }

    private final OrderItemPages pages = new OrderItemPages();

    private static String key(String clipId, String tagId) {
        // For example, clip "12" and tag "3" give the key "12|3".
        return clipId + "|" + tagId;
    }

    /**
     * The shops' items of one column and tag, first page.
     */
    public OrderItemMetas loadNew(String clipId, String tagId, String size) throws HttpException, ApiException {
        OrderItemMetas page = model.getApi().listOrderItems(clipId, "0", size, tagId);
        pages.putFirst(key(clipId, tagId), page);
        return page;
    }

    public int loadMore(String clipId, String tagId, OrderItemMetas knownItems, String size)
            throws HttpException, ApiException {
        String k = key(clipId, tagId);
        OrderItemMetas page = model.getApi().listOrderItems(clipId, pages.nextOf(k, knownItems), size, tagId);
        return pages.append(k, page);
    }

    public OrderItemMetas getItems(String clipId, String tagId) {
        return pages.get(key(clipId, tagId));
    }

    public void clear(String clipId, String tagId) {
        pages.clear(key(clipId, tagId));
    }
}
