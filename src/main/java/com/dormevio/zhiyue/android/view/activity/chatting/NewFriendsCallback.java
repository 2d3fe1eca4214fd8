/*
 * HTTP callback for the new-friends request. parserResultBean makes the reply parse as
 * NewFriendsResultMeta. When the return code is 1, its data goes to the activity adapter's
 * new-friends section; otherwise the response message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/** The new friends came back and fill their section; a failure is shown. */
class NewFriendsCallback extends e<NewFriendsResultMeta> {
    final NewFriendsActivity activity;

    NewFriendsCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response == null) {
            return;
        }
        // Both checks must pass. A return code of 1 whose data is of another type is handled as a
        // failure.
        if (response.getRetCode() == 1 && response.getData() instanceof NewFriendsResultMeta) {
            NewFriendsResultMeta result = (NewFriendsResultMeta) response.getData();
            activity.adapter.setNewFriends(result.getData());
        } else {
            ToastHelper.showToastIfNotNull(activity, response.atk());
        }
    }

    @Override
    public Class<NewFriendsResultMeta> parserResultBean() {
        return NewFriendsResultMeta.class;
    }
}
