/*
 * Passes the two member-card order calls, join and remove by order id, straight to the API of the
 * ZhiyueModel given at construction. It keeps no state of its own, and HTTP and API failures reach
 * the caller unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import org.apache.http.HttpException;

public class MyMemberCardManager {
    final ZhiyueModel model;

    public MyMemberCardManager(ZhiyueModel model) {
        this.model = model;
    }

    // Server calls of this area, made for the screens.

    public ActionMessage orderJoinMember(String orderId) throws HttpException, ApiException {
        return model.getApi().orderJoinMember(orderId);
    }

    public ActionMessage orderRemoveMember(String orderId) throws HttpException, ApiException {
        return model.getApi().orderRemoveMember(orderId);
    }
}
