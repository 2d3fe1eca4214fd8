/*
 * HTTP callback for matching the phone's contacts. parserResultListOrMap and parserResultBean
 * declare the reply as a List of NewFriendsMeta. When the return code is 1, onResponse passes that
 * list to the adapter's contacts section; otherwise it toasts the response message.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

/** The server's matches of my phone contacts, grouped by sort key, fill the contacts' section. */
class PhoneFriendsCallback extends e<NewFriendsMeta> {
    final NewFriendsActivity activity;

    PhoneFriendsCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response == null) {
            return;
        }
        // Only the outer List type is checked. The elements are taken to be NewFriendsMeta, hence
        // the unchecked cast.
        if (response.getRetCode() == 1 && response.getData() instanceof List) {
            activity.adapter.setContacts((List<NewFriendsMeta>) response.getData());
        } else {
            ToastHelper.showToastIfNotNull(activity, response.atk());
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<NewFriendsMeta> parserResultBean() {
        return NewFriendsMeta.class;
    }
}
