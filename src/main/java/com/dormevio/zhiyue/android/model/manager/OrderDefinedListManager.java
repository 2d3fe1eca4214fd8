package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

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
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), "0", size, "defined");
        pages.putFirst("", page);
        return page;
    }

    public int loadMore(OrderItemMetas knownItems, String size) throws HttpException, ApiException {
        OrderItemMetas page = model.getApi().listOrderItems(model.getUserId(), pages.nextOf("", knownItems), size, "defined");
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
}
