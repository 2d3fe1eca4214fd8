/*
 * Pages through the items of one service category and asks the server whether the user liked an
 * item. The instance made by SpManagers has a null catId and acts as a registry: grab hands out
 * one child manager per category id and keeps it for the registry's lifetime. Each child pages
 * with its own catId through SpListManager's first and more. A child's own byCategory map stays
 * empty unless grab is also called on it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * The items of one service category (grab(catId) gives the category's manager): their pages and
 * the liked state of an item.
 */
public class SpItemsManager extends SpListManager {

    private final String catId;
    /**
     * Keyed by category id; HashMap accepts a null key, so grab(null) also gives a child, one with
     * a null catId.
     */
    private final Map<String, SpItemsManager> byCategory = new HashMap<String, SpItemsManager>();

    public SpItemsManager(ZhiyueModel model) {
        this(model, null);
    }

    SpItemsManager(ZhiyueModel model, String catId) {
        super(model);
        this.catId = catId;
    }

    /**
     * The manager of one category's items.
     */
    public synchronized SpItemsManager grab(String catId) {
        SpItemsManager m = byCategory.get(catId);
        // Created once per id; later calls with the same id return this same instance, and with it
        // the list it has already loaded.
        if (m == null) {
            m = new SpItemsManager(model, catId);
            byCategory.put(catId, m);
        }
        return m;
    }

    @Override
    SpItemList page(CachedProvider.LoadMode mode, CachedProvider.LoadOptions options, String next)
            throws ApiException, HttpException, NetworkException, IOException {
        // catId is passed on as is; on the registry instance it is null.
        return provider().getSpItemList(mode, options, catId, next);
    }

    /**
     * The first page, the stored one when there is.
     */
    public SpItemList getNew(CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.LOCAL_FIRST, options);
    }

    /**
     * The first page, from the server first.
     */
    public SpItemList getNewRemote(CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.REMOTE_FIRST, options);
    }

    /**
     * Appends the next server page to this category's list and returns how many items that page
     * added, or 0 when it has none.
     */
    public int getMore(CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        return more(options);
    }

    /**
     * Whether the user liked the item, as the server says.
     */
    public Map<String, String> getStatusMap(String itemId)
            throws ApiException, HttpException, NetworkException, IOException {
        // Always REMOTE_FIRST, with a one-element id list; the returned map is whatever the
        // provider builds for it.
        return provider().getSpStatus(CachedProvider.LoadMode.REMOTE_FIRST, catId, Collections.singletonList(itemId));
    }
}
