package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import org.apache.http.HttpException;
import java.util.List;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.UserExtensionCache;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import java.io.IOException;

public class MyCouponManager {
    final ZhiyueModel model;

    public MyCouponManager(ZhiyueModel model) {
        this.model = model;
    }

    private UserExtensionCache cache;
    private final ListPages<CouponItemMetas> pages = new ListPages<CouponItemMetas>(new ListPages.Items<CouponItemMetas>() {
        @Override
        public List<?> of(CouponItemMetas page) {
            return page.getItems();
        }
    });

    private synchronized UserExtensionCache cache() {
        if (cache == null) {
            cache = new UserExtensionCache(model.getSystemManagers(), model.getApi());
        }
        return cache;
    }

    /**
     * The signed-in user's coupons of one state, first page (from the server or the store, as
     * mode says).
     */
    public CouponItemMetas loadNew(CachedProvider.LoadMode mode, int status)
            throws ApiException, HttpException, NetworkException, IOException {
        CouponItemMetas page = cache().getCouponList(mode, status, "0");
        pages.putFirst(String.valueOf(status), page, page != null ? page.getNext() : null);
        return page;
    }

    /**
     * The next page of the coupons of one state (from the server alone, so the store keeps the
     * first page); how many it added.
     */
    public int loadMore(int status) throws ApiException, HttpException, NetworkException, IOException {
        String key = String.valueOf(status);
        CouponItemMetas page = cache().getCouponList(CachedProvider.LoadMode.REMOTE_ONLY, status, pages.next(key));
        return pages.append(key, page, page != null ? page.getNext() : null);
    }

    public CouponItemMetas getItems(int status) {
        return pages.get(String.valueOf(status));
    }

    // Server calls of this area, made for the screens.

    public CouponItemMeta getCouponForCustomer(String customerid, String couponid, String couponcode) throws HttpException, ApiException {
        return model.getApi().getCouponForCustomer(customerid, couponid, couponcode);
    }

    /**
     * Removes the coupon from the user's coupons on the server, then from the kept list of that
     * state. Gives the coupon as the list held it (null when the list did not hold it); the server's
     * refusal comes back as an ApiException and the list stays as it was.
     */
    public CouponItemMeta removeCouponForCustomer(final String couponId, int status) throws HttpException, ApiException {
        com.dormevio.zhiyue.android.api.model.meta.ActionMessage message = model.getApi().couponRemove(couponId);
        if (message != null && message.getCode() != 0) {
            throw new ApiException(message.getMessage());
        }
        CouponItemMeta removed = null;
        CouponItemMetas kept = pages.get(String.valueOf(status));
        if (kept != null && kept.getItems() != null) {
            for (CouponItemMeta coupon : kept.getItems()) {
                if (couponId != null && couponId.equals(coupon.getId())) {
                    removed = coupon;
                }
            }
        }
        pages.removeIf(new ListPages.Match() {
            @Override
            public boolean matches(Object item) {
                return item instanceof CouponItemMeta && couponId != null
                        && couponId.equals(((CouponItemMeta) item).getId());
            }
        });
        return removed;
    }
}
