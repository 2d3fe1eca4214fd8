/*
 * Loads a group's members one page at a time, keeping no state.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;

import org.apache.http.HttpException;

/**
 * The members of a group (a public account's followers), a page at a time.
 */
public class MpMembersManager {
    final ZhiyueModel model;

    public MpMembersManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The page after lastUsers (the first page when it is null) of the group's members.
     */
    public DiscoverUsers load(String groupId, DiscoverUsers lastUsers, String size) throws HttpException, ApiException {
        // The cursor comes from the previous page, so a caller passes back what it last got to
        // continue; null starts from the first page.
        String next = lastUsers == null ? null : lastUsers.getNext();
        return model.getApi().getMpMembers(groupId, size, next);
    }
}
