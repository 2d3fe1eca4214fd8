/*
 * Loads the items the signed-in user's shop defined, page by page, and keeps the joined list in
 * one OrderItemPages under the empty key. Every caller of this manager therefore shares that list.
 * loadNew stores the first page and its marker, loadMore continues from the held or stored marker
 * and appends, getItems reads the list and clear forgets it. The remaining methods pass order
 * settings, removals and item saves straight to the shared model's API.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;

public class OrderDefinedListManager {
    final ZhiyueModel model;

    public OrderDefinedListManager(ZhiyueModel model) {
        this.model = model;
    }

    private final OrderItemPages pages = new OrderItemPages();

    /**
     * The items the signed-in user's shop defined, first page.
     */
    public OrderItemMetas loadNew(String size) throws HttpException, ApiException {
        // The start "0" and the list kind "defined" ask for the first page of this user's defined
        // items; size goes as given.
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), "0", size, "defined");
        // putFirst replaces whatever was kept, so a refresh drops the pages appended before it.
        pages.putFirst("", page);
        return page;
    }

    public int loadMore(OrderItemMetas knownItems, String size) throws HttpException, ApiException {
        // nextOf prefers a positive next on knownItems, so a held list with next 40 asks from "40"
        // even if the stored marker differs; with neither it asks from "0".
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), pages.nextOf("", knownItems), size, "defined");
        // A null page, or one without items, adds nothing, keeps the old marker and makes this
        // return 0.
        return pages.append("", page);
    }

    public OrderItemMetas getItems() {
        return pages.get("");
    }

    public void clear() {
        pages.clearAll();
    }

    // Server calls of this area, made for the screens.

    public OrderDefaultsMeta getOrderDefaults() throws HttpException, ApiException {
        return model.getApi().getOrderDefaults();
    }

    public OrderItemMeta orderOpenMember(String userId, String orderid) throws HttpException, ApiException {
        return model.getApi().orderOpenMember(userId, orderid);
    }

    public ActionMessage orderSetCashPay(String id, boolean support) throws HttpException, ApiException {
        return model.getApi().orderSetCashPay(id, support);
    }

    public ActionMessage orderSetOnlinePay(String id, boolean support) throws HttpException, ApiException {
        return model.getApi().orderSetOnlinePay(id, support);
    }

    /** Takes the item off the order. */
    public OrderRemoveMeta removeItem(String orderId, String itemId) throws HttpException, ApiException {
        // The API takes the item id first and the order id second, the reverse of this method's
        // parameters.
        return model.getApi().orderRemove(itemId, orderId);
    }

    /** Saves a new item; the arguments go to the server in the order given. */
    public OrderItemMeta submitNewSimpleItem(String oid, String addprices, String couponid, String memberid,
            String customerName, String consigneeMobile, String consigneeName, String consigneeAddress, String comment,
            String expressPrice, String payPrice, String lock, String role, String message, String payment,
            String appVersion, String method, String tempItem) throws HttpException, ApiException {
        return model.getApi().orderItemSave(oid, addprices, couponid, memberid, customerName, consigneeMobile,
                consigneeName, consigneeAddress, comment, expressPrice, payPrice, lock, role, message, payment,
                appVersion, method, tempItem);
    }

    /** Saves an existing item (its id among the arguments); the arguments go in the order given. */
    public OrderItemMeta submitUpdateSimpleItem(String oid, String addprices, String couponid, String memberid,
            String customerName, String consigneeMobile, String consigneeName, String consigneeAddress, String comment,
            String payports, String expressPrice, String payPrice, String lock, String role, String message,
            String userRoleId, String tempItem, String appVersion, String method) throws HttpException, ApiException {
        // The two save calls take many of the same strings in different slots (payports only here,
        // tempItem before appVersion here but last in the new-item call), so match each slot to
        // the API when changing either.
        return model.getApi().orderItemSaveWithOrder(oid, addprices, couponid, memberid, customerName,
                consigneeMobile, consigneeName, consigneeAddress, comment, payports, expressPrice, payPrice, lock, role,
                message, userRoleId, tempItem, appVersion, method);
    }
}
