/*
 * Keeps coupon lists per list key and status and forwards coupon creation, edits and removals to
 * the server. Lists are fetched whole by loadNew and replace what was kept. Only removal changes a
 * kept list, and only after the server reports success.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.http.HttpException;

public class CouponListManager {
    final ZhiyueModel model;

    public CouponListManager(ZhiyueModel model) {
        this.model = model;
    }

    private final Map<String, CouponItemMetas> lists = new HashMap<String, CouponItemMetas>();

    private static String key(String listKey, int status) {
        // The key joins list key and status with a bar, so ("s", 2) becomes "s|2".
        return listKey + "|" + status;
    }

    /**
     * The shop's coupons of one state (listKey names the shop's list).
     */
    public CouponItemMetas loadNew(String listKey, int status) throws HttpException, ApiException {
        // The request runs without the lock; only storing the result is synchronized, and a null
        // result is stored as is.
        CouponItemMetas list = model.getApi().listCouponItems(listKey, status);
        synchronized (this) {
            lists.put(key(listKey, status), list);
        }
        return list;
    }

    public synchronized CouponItemMetas getItems(String listKey, int status) {
        return lists.get(key(listKey, status));
    }

    public synchronized void clear(String listKey, int status) {
        lists.remove(key(listKey, status));
    }

    public CouponItemMeta submitNewItem(String listKey, String title, String images, String remark, String imageUrl,
            String extra, int total, String startTime) throws HttpException, ApiException {
        // Creating or editing a coupon does not touch the kept lists; the listKey parameter is not
        // sent, and the caller must reload to see the change.
        return model.getApi().couponAdd(title, images, remark, imageUrl, extra, total, startTime);
    }

    public CouponItemMeta submitUpdateItem(String listKey, String couponId, String title, String images,
            String remark, String imageUrl, String extra, int total) throws HttpException, ApiException {
        return model.getApi().couponEdit(couponId, title, images, remark, imageUrl, extra, total);
    }

    /**
     * Removes a coupon; once the server agrees it leaves the list too.
     */
    public ActionMessage removeCouponItem(String listKey, int status, String couponId) throws HttpException, ApiException {
        ActionMessage m = model.getApi().couponRemove(couponId);
        // Code 0 is taken as success; any other code, or a null message, leaves the kept list
        // unchanged, and the message is returned either way.
        if (m != null && m.getCode() == 0) {
            synchronized (this) {
                // Only the list of the given status is changed; the same coupon kept under another
                // status stays there.
                CouponItemMetas list = lists.get(key(listKey, status));
                if (list != null && list.getItems() != null) {
                    // The iterator removes every item with the matching id in place, so the list
                    // object handed out earlier changes too.
                    Iterator<CouponItemMeta> it = list.getItems().iterator();
                    while (it.hasNext()) {
                        CouponItemMeta c = it.next();
                        if (couponId != null && couponId.equals(c.getId())) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return m;
    }
}
