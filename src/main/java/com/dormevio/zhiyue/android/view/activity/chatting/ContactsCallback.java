/*
 * Handles the phone's contacts once they are read. A non-empty list is sent to the server through
 * getPhoneFriends, and PhoneFriendsCallback handles the answer. An error, a null result or an
 * empty list clears the contacts section at once through setContacts(null).
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The phone's contacts were read: they go to the server, which tells who of them uses the app
 * (PhoneFriendsCallback fills the contacts' section). No contacts leave the section empty.
 */
class ContactsCallback implements QueryTask.QueryCallback<LocalContactMeta> {
    final NewFriendsActivity activity;

    ContactsCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, LocalContactMeta result, int count) {
        // Checks are ordered so getContact() is called only on a non-null result.
        if (e != null || result == null || result.getContact() == null || result.getContact().isEmpty()) {
            activity.adapter.setContacts(null);
            return;
        }
        // The request carries 1 and the contacts just read; nothing else is sent.
        activity.zhiyueModel.getApi().getPhoneFriends(activity, result, 1, new PhoneFriendsCallback(activity));
    }
}
