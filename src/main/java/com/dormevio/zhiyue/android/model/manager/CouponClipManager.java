/*
 * Keeps coupon lists per column, keyed by column key and type, and grows them page by page.
 * loadNew fetches page 1 and replaces the kept list and page number. loadMore asks for the page
 * after the kept number and builds a new list from the old items followed by the new ones. Server
 * calls run outside the lock, and only the map updates are synchronized.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import org.apache.http.HttpException;
import java.util.List;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponClipManager {
    final ZhiyueModel model;

    public CouponClipManager(ZhiyueModel model) {
        this.model = model;
    }

    private final Map<String, CouponClipMetas> lists = new HashMap<String, CouponClipMetas>();
    /**
     * The last page number loaded for each key; loadMore reads and advances it.
     */
    private final Map<String, Integer> pageNo = new HashMap<String, Integer>();

    private static String key(String clipKey, String clipType) {
        // Joins both parts with a bar, so key("a", "b") is "a|b"; either part may be null and then
        // appears as the text "null".
        return clipKey + "|" + clipType;
    }

    /**
     * The coupons of a column (by key and type), first page.
     */
    public CouponClipMetas loadNew(String clipKey, String clipType, String size) throws HttpException, ApiException {
        CouponClipMetas page = model.getApi().listCouponClips(clipKey, "1", size, clipType);
        synchronized (this) {
            // The page is stored even if it is null, and the page number is reset to 1.
            lists.put(key(clipKey, clipType), page);
            pageNo.put(key(clipKey, clipType), 1);
        }
        return page;
    }

    /**
     * The next page; how many coupons it added.
     */
    public int loadMore(String clipKey, String clipType, String size) throws HttpException, ApiException {
        String k = key(clipKey, clipType);
        int next;
        synchronized (this) {
            Integer n = pageNo.get(k);
            // With no page loaded yet the request starts at page 1; after loadNew, which stored 1,
            // it asks for page 2.
            next = n == null ? 1 : n + 1;
        }
        CouponClipMetas page = model.getApi().listCouponClips(clipKey, String.valueOf(next), size, clipType);
        // A missing page or item list leaves the kept list and page number unchanged, so the same
        // page is asked for next time.
        if (page == null || page.getItems() == null) {
            return 0;
        }
        synchronized (this) {
            CouponClipMetas old = lists.get(k);
            List<CouponItemMeta> all = new ArrayList<CouponItemMeta>();
            if (old != null && old.getItems() != null) {
                all.addAll(old.getItems());
            }
            all.addAll(page.getItems());
            // A new list object replaces the kept one rather than growing the old one, so a list
            // already handed out by getItems does not change.
            lists.put(k, new CouponClipMetas(all));
            pageNo.put(k, next);
        }
        return page.getItems().size();
    }

    public synchronized CouponClipMetas getItems(String clipKey, String clipType) {
        return lists.get(key(clipKey, clipType));
    }

    public synchronized void clear(String clipKey, String clipType) {
        lists.remove(key(clipKey, clipType));
        pageNo.remove(key(clipKey, clipType));
    }
}
