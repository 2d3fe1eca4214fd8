/*
 * Starts an asynchronous query for the users who agreed with one meta item. It hands this loader,
 * the update and refresh flags and the meta id to AgreeUsersQueryTask, and the result is reported
 * through the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class AgreeUsersLoader {
    ZhiyueModel zhiyueModel;

    public AgreeUsersLoader(ZhiyueModel mode) {
        this.zhiyueModel = mode;
    }

    public void loadAgreeUsers(String meta_id, boolean update, boolean refresh, QueryTask.QueryCallback<AgreeUsersMeta> callback) {
        new AgreeUsersQueryTask(this, update, refresh, meta_id)
                .setCallback(callback)
                .execute();
    }
}
