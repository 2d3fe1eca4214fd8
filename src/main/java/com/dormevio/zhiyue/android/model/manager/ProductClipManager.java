/*
 * Keeps two separate product lists for each shop-and-group pair. One is paged by the caller's
 * cursor, time and status; the other is paged by a fixed offset in steps of 20. Loads ask the
 * server outside the lock, then store or join the answer under it. join builds a new
 * ProductClipMetas from the old and new items, so a caller keeps the object it already holds.
 * clear drops both lists and the offset for one pair.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * The products of a shop's group (a column of the shop): the list pages, and the group's own
 * page.
 */
public class ProductClipManager {

    final ZhiyueModel model;
    /**
     * lists holds the cursor-paged products and groups the range-paged ones, both keyed by
     * "shopId|groupId"; groupOffset is where the next loadGroupMore starts.
     */
    private final Map<String, ProductClipMetas> lists = new HashMap<String, ProductClipMetas>();
    private final Map<String, ProductClipMetas> groups = new HashMap<String, ProductClipMetas>();
    private final Map<String, Integer> groupOffset = new HashMap<String, Integer>();

    public ProductClipManager(ZhiyueModel model) {
        this.model = model;
    }

    private static String key(String shopId, String groupId) {
        return shopId + "|" + groupId;
    }

    /**
     * Null pages or null item lists add nothing; two nulls give a new, empty list.
     */
    private static ProductClipMetas join(ProductClipMetas old, ProductClipMetas page) {
        List<OrderProductMeta> all = new ArrayList<OrderProductMeta>();
        if (old != null && old.getItems() != null) {
            all.addAll(old.getItems());
        }
        if (page != null && page.getItems() != null) {
            all.addAll(page.getItems());
        }
        return new ProductClipMetas(all);
    }

    /**
     * The group's products from a cursor, first page.
     */
    public ProductClipMetas loadNew(String shopId, String groupId, String cursor, String fromTime, String pageSize,
            String status) throws HttpException, ApiException {
        // The first page replaces any kept list for the pair, a null answer included.
        ProductClipMetas page = model.getApi().getProductClips(shopId, groupId, cursor, fromTime, status, pageSize,
                null);
        synchronized (this) {
            lists.put(key(shopId, groupId), page);
        }
        return page;
    }

    /**
     * The next page (status is where the last page said to go on); how many products it added.
     */
    public int loadMore(String shopId, String groupId, String cursor, String fromTime, String pageSize, int status)
            throws HttpException, ApiException {
        // The int status is sent as text in the status slot, so 2 becomes "2".
        ProductClipMetas page = model.getApi().getProductClips(shopId, groupId, cursor, fromTime,
                String.valueOf(status), pageSize, null);
        synchronized (this) {
            String k = key(shopId, groupId);
            lists.put(k, join(lists.get(k), page));
        }
        // The count is the new page's size, not the joined total; a null page counts 0.
        return page != null && page.getItems() != null ? page.getItems().size() : 0;
    }

    public synchronized ProductClipMetas getItems(String shopId, String groupId) {
        return lists.get(key(shopId, groupId));
    }

    /**
     * The group's own products, first 20.
     */
    public ProductClipMetas loadGroupNew(String shopId, String groupId) throws HttpException, ApiException {
        ProductClipMetas page = model.getApi().getProductClipsByRange(shopId, groupId, "0", "20");
        synchronized (this) {
            groups.put(key(shopId, groupId), page);
            // The next range starts at 20, right after the first 20 products.
            groupOffset.put(key(shopId, groupId), 20);
        }
        return page;
    }

    public int loadGroupMore(String shopId, String groupId) throws HttpException, ApiException {
        int from;
        synchronized (this) {
            Integer f = groupOffset.get(key(shopId, groupId));
            // With no loadGroupNew before, paging starts at offset 0.
            from = f == null ? 0 : f;
        }
        ProductClipMetas page = model.getApi().getProductClipsByRange(shopId, groupId, String.valueOf(from), "20");
        synchronized (this) {
            String k = key(shopId, groupId);
            groups.put(k, join(groups.get(k), page));
            // The offset advances by 20 whatever the page held, so 20 becomes 40 even after a
            // short page.
            groupOffset.put(k, from + 20);
        }
        return page != null && page.getItems() != null ? page.getItems().size() : 0;
    }

    public synchronized ProductClipMetas getGroupItems(String shopId, String groupId) {
        return groups.get(key(shopId, groupId));
    }

    public synchronized void clear(String shopId, String groupId) {
        lists.remove(key(shopId, groupId));
        groups.remove(key(shopId, groupId));
        groupOffset.remove(key(shopId, groupId));
    }
}
