/*
 * Holds at most one result per order id, behind the object's lock. setItem replaces any earlier
 * result for that order, and getItem returns null until one is set. clear drops the result, so a
 * later read sees null again.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The results that the WeChat pay screen reported, by order, until the order's screen reads them.
 */
public class OrderWxPayResultManager {

    final ZhiyueModel model;
    private final Map<String, ActionMessage> results = new HashMap<String, ActionMessage>();

    public OrderWxPayResultManager(ZhiyueModel model) {
        this.model = model;
    }

    public synchronized void setItem(String orderId, ActionMessage result) {
        results.put(orderId, result);
    }

    public synchronized ActionMessage getItem(String orderId) {
        return results.get(orderId);
    }

    public synchronized void clear(String orderId) {
        results.remove(orderId);
    }
}
