/*
 * Loads a user's activities of one type page by page from the API, parses the JSON into
 * ItemTypeMetas and keeps the pages in a ListPages under a key made from the user id and type. The
 * first load stores its page with the next cursor, and later loads read that cursor, fetch the
 * next page and append it. clean drops one user-and-type entry; clear drops them all.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import org.apache.http.HttpException;
import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;

public class UserActivitysManager {
    final ZhiyueModel model;

    public UserActivitysManager(ZhiyueModel model) {
        this.model = model;
    }

    private final ListPages<ItemTypeMetas> pages = new ListPages<ItemTypeMetas>(new ListPages.Items<ItemTypeMetas>() {
        @Override
        public List<?> of(ItemTypeMetas page) {
            return page.getItems();
        }
    });

    private static String key(String userId, String type) {
        // User "7" with type "post" gives the key "7|post"; a null part becomes "null" in the key.
        return userId + "|" + type;
    }

    /**
     * A user's activities of one kind, first page.
     */
    public ItemTypeMetas loadUserActivitiesNew(String userId, String type, int size) throws HttpException, ApiException {
        String json = model.getApi().getUserActivity(userId, type, "0", String.valueOf(size));
        ItemTypeMetas page = json != null ? model.getApi().getResponseParser().parseItemTypeMetas(json) : null;
        // The long next cursor is turned into a string for ListPages; a null answer stores a null
        // page and a null cursor.
        pages.putFirst(key(userId, type), page, page != null ? String.valueOf(page.getLongNext()) : null);
        return page;
    }

    public int loadUserActivitiesMore(String userId, String type, int size) throws HttpException, ApiException {
        String k = key(userId, type);
        // Fetches from the cursor left by the last load for this key.
        String json = model.getApi().getUserActivity(userId, type, pages.next(k), String.valueOf(size));
        ItemTypeMetas page = json != null ? model.getApi().getResponseParser().parseItemTypeMetas(json) : null;
        return pages.append(k, page, page != null ? String.valueOf(page.getLongNext()) : null);
    }

    public ItemTypeMetas getActivities(String userId, String type) {
        return pages.get(key(userId, type));
    }

    public void clean(String userId, String type) {
        pages.clear(key(userId, type));
    }

    public void clear() {
        pages.clearAll();
    }
}
