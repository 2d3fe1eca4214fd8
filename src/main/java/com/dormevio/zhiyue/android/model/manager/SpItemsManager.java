package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.SpProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * The items of one service category (grab(catId) gives the category's manager): their pages and
 * the liked state of an item.
 */
public class SpItemsManager {

    final ZhiyueModel model;
    private final String catId;
    private final Map<String, SpItemsManager> byCategory = new HashMap<String, SpItemsManager>();
    private SpProvider provider;
    private SpItemList list;

    public SpItemsManager(ZhiyueModel model) {
        this(model, null);
    }

    SpItemsManager(ZhiyueModel model, String catId) {
        this.model = model;
        this.catId = catId;
    }

    /**
     * The manager of one category's items.
     */
    public synchronized SpItemsManager grab(String catId) {
        SpItemsManager m = byCategory.get(catId);
        if (m == null) {
            m = new SpItemsManager(model, catId);
            byCategory.put(catId, m);
        }
        return m;
    }

    private synchronized SpProvider provider() {
        if (provider == null) {
            provider = new SpProvider(model.getSystemManagers(), model.getApi());
        }
        return provider;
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

    private SpItemList first(CachedProvider.LoadMode mode, CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        SpItemList page = provider().getSpItemList(mode, options, catId, "0");
        synchronized (this) {
            list = page;
        }
        return page;
    }

    /**
     * The next page from the server; how many items it added.
     */
    @SuppressWarnings("unchecked")
    public int getMore(CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        String next;
        synchronized (this) {
            next = list != null ? list.getNext() : "0";
        }
        SpItemList page = provider().getSpItemList(CachedProvider.LoadMode.REMOTE_ONLY, options, catId, next);
        if (page == null || page.getItems() == null) {
            return 0;
        }
        synchronized (this) {
            if (list == null || list.getItems() == null) {
                list = page;
            } else {
                list.getItems().addAll(page.getItems());
            }
        }
        return page.getItems().size();
    }

    public synchronized SpItemList getList() {
        return list;
    }

    /**
     * Takes a changed item (say, its use count) into this category's list.
     */
    public synchronized void updateItem(SpItem item) {
        if (list == null || list.getItems() == null || item == null) {
            return;
        }
        List<SpItem> items = list.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (item.getId() != null && item.getId().equals(items.get(i).getId())) {
                items.set(i, item);
            }
        }
    }

    /**
     * Whether the user liked the item, as the server says.
     */
    public Map<String, String> getStatusMap(String itemId)
            throws ApiException, HttpException, NetworkException, IOException {
        return provider().getSpStatus(CachedProvider.LoadMode.REMOTE_FIRST, catId, Collections.singletonList(itemId));
    }
}
