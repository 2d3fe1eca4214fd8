/*
 * Fetches one shop item by id from the server through the shared ZhiyueModel's API on every call,
 * keeping nothing. HTTP and API failures pass up to the caller unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import org.apache.http.HttpException;

/**
 * The shop items read one by one from the server.
 */
public class OrderItemManager {
    final ZhiyueModel model;

    public OrderItemManager(ZhiyueModel model) {
        this.model = model;
    }

    public OrderItemMeta getOrderItem(String itemId) throws HttpException, ApiException {
        return model.getApi().getOrderItem(itemId);
    }
}
