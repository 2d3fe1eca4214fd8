/*
 * Loads the signed-in user's liked items page by page into one OrderItemPages under the empty key,
 * in the same way as the defined-items list. It also passes like and unlike of an order to the
 * shared model's API.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

public class OrderLikeManager {
    final ZhiyueModel model;

    public OrderLikeManager(ZhiyueModel model) {
        this.model = model;
    }

    private final OrderItemPages pages = new OrderItemPages();

    /**
     * The signed-in user's liked items, first page.
     */
    public OrderItemMetas loadNew(String size) throws HttpException, ApiException {
        // The list kind "like" sets this list apart from the defined items; the first page starts
        // at "0".
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), "0", size, "like");
        pages.putFirst("", page);
        return page;
    }

    /**
     * The next page after the known items; how many it added.
     */
    public int loadMore(OrderItemMetas knownItems, String size) throws HttpException, ApiException {
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), pages.nextOf("", knownItems), size, "like");
        // Returns the count append gives: the items this page added, or 0 for a null page, which
        // leaves list and marker as they were.
        return pages.append("", page);
    }

    public OrderItemMetas getData() {
        return pages.get("");
    }

    /**
     * After clear, a loadMore without held items starts again from "0".
     */
    public void clear() {
        pages.clearAll();
    }

    // Server calls of this area, made for the screens.

    public ActionMessage orderLike(String orderid) throws HttpException, ApiException {
        return model.getApi().orderLike(orderid);
    }

    public ActionMessage orderUnlike(String orderid) throws HttpException, ApiException {
        return model.getApi().orderUnlike(orderid);
    }
}
