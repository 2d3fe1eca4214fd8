/*
 * Collects discover-page groups across queries without repeats.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups shown on the discover page: each query asks the server for groups and keeps the ones
 * not yet known, in the order they came.
 */
public class DiscoverGroupManager {
    final ZhiyueModel model;
    private final List<GroupMeta> groups = new ArrayList<GroupMeta>();

    public DiscoverGroupManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Loads groups and appends the new ones; returns how many were new.
     */
    public int queryMore() throws HttpException, ApiException {
        // No parameters are sent, so every query asks for the same kind of list, and only groups
        // not already held are added.
        GroupMetas metas = model.getApi().getDiscoverGroups(null, null, null);
        List<GroupMeta> items = metas == null ? null : metas.getItems();
        if (items == null) {
            return 0;
        }
        int added = 0;
        synchronized (this) {
            for (GroupMeta item : items) {
                // Duplicates are judged by id, so a group arriving again in a later query is not
                // appended twice.
                if (item != null && !contains(item)) {
                    groups.add(item);
                    added++;
                }
            }
        }
        return added;
    }

    private boolean contains(GroupMeta item) {
        for (GroupMeta g : groups) {
            // A kept group with a null id never matches, so groups without an id are always
            // treated as new and each one is added.
            if (g.getId() != null && g.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<GroupMeta> getGroups() {
        // A copy is returned, so callers can iterate it while queryMore appends on another thread.
        return new ArrayList<GroupMeta>(groups);
    }
}
