package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/** The server removed the new friend: so does the list. A refusal is shown. */
class RemoveFriendCallback extends e<ActionMessage> {
    final NewFriendsActivity.NewFriendsAdapter adapter;
    final int position;

    RemoveFriendCallback(NewFriendsActivity.NewFriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response == null) {
            return;
        }
        ActionMessage message = response.getData() instanceof ActionMessage ? (ActionMessage) response.getData() : null;
        if (response.getRetCode() == 1 && (message == null || message.getCode() == 0)) {
            adapter.removeItemAt(position);
        } else {
            String text = message != null ? message.getMessage() : response.atk();
            ToastHelper.showToastIfNotNull(adapter.context, StringUtils.isNotBlank(text) ? text : "删除失败");
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
