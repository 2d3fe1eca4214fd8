/*
 * Places an order. queryMeta flattens the product map into three semicolon-joined strings (ids,
 * amounts, types) and serializes extraMap to JSON. It passes these, with the shop, address, remark
 * and pay type, to the placed-order manager and returns the resulting order meta to the
 * OrderMetaTask base.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class PlaceOrderCall extends LikeService.OrderMetaTask {

    final LikeService outer;
    final Map productMap;
    final String shopId;
    final String addressId;
    final Map extraMap;
    final String remark;
    final String payType;

    PlaceOrderCall(LikeService outer, Map productMap, String shopId, String addressId, Map extraMap, String remark, String payType) {
        // Binds the inner OrderMetaTask superclass to the enclosing LikeService.
        outer.super();
        this.outer = outer;
        this.productMap = productMap;
        this.shopId = shopId;
        this.addressId = addressId;
        this.extraMap = extraMap;
        this.remark = remark;
        this.payType = payType;
    }

    @Override
    protected OrderOrderMeta queryMeta() throws Exception {
        String selectedIds = "";
        String amounts = "";
        String types = "";
        // All three strings are built in one pass, so the nth element of each belongs to the same
        // entry. For example, {p1: amount 2, type a; p2: amount 1, type b} gives "p1;p2", "2;1"
        // and "a;b". Element order follows the map's iteration order, and an empty map leaves all
        // three strings empty.
        for (Entry<String, PlaceProductData> obj : (Set<Entry<String, PlaceProductData>>) this.productMap
                .entrySet()) {
            if (!StringUtils.isBlank(selectedIds))
                selectedIds += ";";
            selectedIds += obj.getKey();
            PlaceProductData ppd = obj.getValue();
            if (!StringUtils.isBlank(amounts))
                amounts += ";";
            amounts += ppd.getAmount();
            if (!StringUtils.isBlank(types))
                types += ";";
            types += ppd.getType();
        }
        return this.outer.zhiyueModel
                .getOrderManagers()
                .getOrderPlacedListManager()
                .placeOrder(this.shopId, this.addressId,
                        JsonWriter.toJson(this.extraMap), selectedIds, amounts,
                        types, this.remark, this.payType);
    }

}
