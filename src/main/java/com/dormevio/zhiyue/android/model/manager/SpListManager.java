/*
 * Holds one growing list of service items; the subclass says how a page is fetched. first loads
 * the page with cursor "0" and makes it the list. more asks the server for the page after the
 * list's next cursor, puts the old items in front of the new ones and keeps the new page object,
 * so the next cursor always comes from the latest page. Loads run outside the lock; only reads and
 * writes of list are synchronized on this.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.SpProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * A paged list of service items (a category's in SpItemsManager, the liked ones in SpLikedManager):
 * the first page replaces the list, the next pages add to it.
 */
abstract class SpListManager {

    final ZhiyueModel model;
    private SpProvider provider;
    /**
     * Package-visible so that SpLikedManager can edit it under the same lock on this.
     */
    SpItemList list;

    SpListManager(ZhiyueModel model) {
        this.model = model;
    }

    /** The page that starts at next ("0" is the first page). */
    abstract SpItemList page(CachedProvider.LoadMode mode, CachedProvider.LoadOptions options, String next)
            throws ApiException, HttpException, NetworkException, IOException;

    synchronized SpProvider provider() {
        if (provider == null) {
            provider = new SpProvider(model.getSystemManagers(), model.getApi());
        }
        return provider;
    }

    SpItemList first(CachedProvider.LoadMode mode, CachedProvider.LoadOptions options)
            throws ApiException, HttpException, NetworkException, IOException {
        SpItemList page = page(mode, options, "0");
        synchronized (this) {
            list = page;
        }
        return page;
    }

    /**
     * The next page from the server; how many items it added.
     */
    @SuppressWarnings("unchecked")
    int more(CachedProvider.LoadOptions options) throws ApiException, HttpException, NetworkException, IOException {
        String next;
        synchronized (this) {
            // With nothing loaded yet, more starts from the first page.
            next = list != null ? list.getNext() : "0";
        }
        // Always REMOTE_ONLY, so later pages are never read from the store.
        SpItemList page = page(CachedProvider.LoadMode.REMOTE_ONLY, options, next);
        // An empty answer leaves the list untouched and reports 0 added.
        if (page == null || page.getItems() == null) {
            return 0;
        }
        // Counted before the old items are merged in, so it covers only the new items: with 20
        // held and 10 fetched, 10 is returned and the list then holds 30.
        int added = page.getItems().size();
        synchronized (this) {
            if (list != null && list.getItems() != null) {
                // Old items go in front, so the list stays ordered with the first page first; the
                // merged items live in the new page, which also carries the new next cursor.
                page.getItems().addAll(0, list.getItems());
            }
            list = page;
        }
        return added;
    }

    public synchronized SpItemList getList() {
        return list;
    }

    /**
     * Takes a changed item (say, its use count) into the list.
     */
    public synchronized void updateItem(SpItem item) {
        if (list == null || list.getItems() == null || item == null) {
            return;
        }
        List<SpItem> items = list.getItems();
        // Every entry with the same id is replaced; an item with a null id matches nothing.
        for (int i = 0; i < items.size(); i++) {
            if (item.getId() != null && item.getId().equals(items.get(i).getId())) {
                items.set(i, item);
            }
        }
    }
}
