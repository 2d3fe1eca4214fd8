/*
 * Supplies OrderStatusManager's fetch step for membership: the ids go as one list to the API's
 * mapStringsByJoinedList, and the map it returns comes back as is. The rest of the behavior comes
 * from the parent.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Whether the listed users are members of the shop (by user id), as the server last told it.
 */
public class OrderMemberStatusManager extends OrderStatusManager {

    public OrderMemberStatusManager(ZhiyueModel model) {
        super(model);
    }

    @Override
    protected Map<String, String> fetch(List<String> ids) throws HttpException, ApiException {
        return model.getApi().mapStringsByJoinedList(ids);
    }
}
