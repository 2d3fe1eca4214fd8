/*
 * Keeps the user's order lists in a ListPages with one slot per type and status, joining each next
 * page onto the kept list. It also joins review pages without keeping them, confirms an order and
 * reads it back, and places orders. Other order, refund and review calls go straight to the shared
 * model's API. loadNew stores a first page with its marker, and loadMore fetches from the held or
 * stored marker and returns the whole joined list. A refused confirm becomes an ApiException;
 * other failures pass up unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import java.util.List;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import java.util.ArrayList;

public class OrderPlacedListManager {
    final ZhiyueModel model;

    public OrderPlacedListManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The adapter hands ListPages the order list of each page.
     */
    private final ListPages<OrderOrderMetas> pages = new ListPages<OrderOrderMetas>(new ListPages.Items<OrderOrderMetas>() {
        @Override
        public List<?> of(OrderOrderMetas page) {
            return page.getItems();
        }
    });

    /**
     * The "|" joins the two parts, so type "a" with status "1" gives the slot "a|1".
     */
    private static String key(String type, String status) {
        return type + "|" + status;
    }

    /**
     * The orders placed with (or by) the user of one type and state, first page.
     */
    public OrderOrderMetas loadNew(String type, String status, String size) throws HttpException, ApiException {
        OrderOrderMetas page = model.getApi().orderList(type, status, "0", size);
        // A null page is stored with a null marker.
        pages.putFirst(key(type, status), page, page != null ? String.valueOf(page.getLongNext()) : null);
        return page;
    }

    /**
     * The list with its next page joined (the whole list).
     */
    public OrderOrderMetas loadMore(String type, String status, OrderOrderMetas known, String size)
            throws HttpException, ApiException {
        String k = key(type, status);
        // When the screen holds a list but the slot is empty, the held list becomes the slot's
        // first page, so the new page joins onto it instead of standing alone.
        if (known != null && pages.get(k) == null) {
            pages.putFirst(k, known, String.valueOf(known.getLongNext()));
        }
        // A positive next on the held list wins, so a held next of 15 asks from "15"; a next of 0,
        // or no held list, falls back to the stored marker.
        String next = known != null && known.getLongNext() > 0 ? String.valueOf(known.getLongNext()) : pages.next(k);
        OrderOrderMetas page = model.getApi().orderList(type, status, next, size);
        pages.append(k, page, page != null ? String.valueOf(page.getLongNext()) : null);
        // The return is the whole kept list, not just the new page, so callers replace what they
        // show rather than add to it.
        return pages.get(k);
    }

    /**
     * The reviews with the next (older) ones joined (the whole list).
     */
    public ProductReviewMetas getMoreReviews(String productId, ProductReviewMetas known, boolean withDetails)
            throws HttpException, ApiException {
        // With no held reviews the reference is "", and every request here asks for older reviews.
        String ref = known != null ? String.valueOf(known.getLongNext()) : "";
        ProductReviewMetas page = model.getApi().getReviews(productId, ref, true);
        // Held reviews come first and the new page after, in a new object; neither input is
        // changed here and nothing is stored.
        List<ProductReviewMeta> all = new ArrayList<ProductReviewMeta>();
        if (known != null && known.getItems() != null) {
            all.addAll(known.getItems());
        }
        if (page != null && page.getItems() != null) {
            all.addAll(page.getItems());
        }
        return new ProductReviewMetas(all);
    }

    /**
     * Confirms the order (the buyer got what was paid for) and reads it again with its new state.
     * The server's refusal (an unpaid order) comes back as an ApiException.
     */
    public OrderOrderMeta confirmOrder(String orderId) throws HttpException, ApiException {
        ActionMessage message = model.getApi().orderConfirm(orderId);
        // Only a non-zero code stops here, carrying the server's message; a null reply goes on to
        // the re-read.
        if (message != null && message.getCode() != 0) {
            throw new ApiException(message.getMessage());
        }
        // A second request reads the order, so the caller gets its state after the confirm.
        return model.getApi().getOrderOrder(orderId);
    }

    /**
     * Places an order of the products (ids, amounts and kinds joined with ";", slot by slot) with
     * the shop for the address; extra is the order's extra fields as JSON. The server answers with
     * the new order, unpaid until the chosen payment reports otherwise.
     */
    public OrderOrderMeta placeOrder(String shopId, String addressId, String extra, String itemIds, String amounts,
            String types, String remark, String payType) throws HttpException, ApiException {
        // The API takes the same strings in another order (items, amounts, extra, remark, shop,
        // address, kinds, payment), so keep the mapping in step when either signature changes.
        return model.getApi().orderCreate(itemIds, amounts, extra, remark, shopId, addressId, types, payType);
    }

    public ActionMessage finishOrder(String orderId) throws HttpException, ApiException {
        return model.getApi().orderFinish(orderId);
    }

    // Server calls of this area, made for the screens.

    public ActionMessage addReview(String productId, String uid, String body, String imgs, int score) throws HttpException, ApiException {
        return model.getApi().addReview(productId, uid, body, imgs, score);
    }

    public List<String> getCancelReasons() throws HttpException, ApiException {
        return model.getApi().getCancelReasons();
    }

    public ProductReviewMetas getReviews(String productId, String refId, boolean older) throws HttpException, ApiException {
        // One page only, neither joined nor kept.
        return model.getApi().getReviews(productId, refId, older);
    }

    public SpItem getSpShopInfo(String shopId) throws HttpException,ApiException {
        return model.getApi().getSpShopInfo(shopId);
    }

    public ActionMessage orderCancel(String orderid, String uid, String reason) throws HttpException, ApiException {
        return model.getApi().orderCancel(orderid, uid, reason);
    }

    public OrderOrderMetas orderGroupOrders(String giftid, String postType) throws HttpException, ApiException {
        return model.getApi().orderGroupOrders(giftid, postType);
    }

    public OrderOrderMeta previewOrder(String streamid) throws HttpException, ApiException {
        return model.getApi().previewOrder(streamid);
    }

    public ActionMessage refundApply(String orderid) throws HttpException, ApiException {
        return model.getApi().refundApply(orderid);
    }

    public ActionMessage refundComplain(String orderid, String reason) throws HttpException, ApiException {
        return model.getApi().refundComplain(orderid, reason);
    }

    public ActionMessage refundConfirm(String orderid) throws HttpException, ApiException {
        return model.getApi().refundConfirm(orderid);
    }

    public ActionMessage refundDeny(String orderid) throws HttpException, ApiException {
        return model.getApi().refundDeny(orderid);
    }

    public ActionMessage removeReview(String productId, String reviewId) throws HttpException, ApiException {
        return model.getApi().removeReview(productId, reviewId);
    }
}
