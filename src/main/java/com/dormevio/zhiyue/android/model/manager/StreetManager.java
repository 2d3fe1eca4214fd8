/*
 * Loads the street's product pages for each type through a lazily made StreetProvider and keeps
 * them in a ListPages keyed by type. loadNew fetches the first page and stores it with its next
 * cursor. loadMore fetches the following page from the server only and appends it, returning what
 * append returns. getItems reads one type's pages and clear resets them.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.StreetProvider;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import java.io.IOException;
import java.util.List;
import org.apache.http.HttpException;

public class StreetManager {
    final ZhiyueModel model;

    public StreetManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * A page's products list is what ListPages takes as that page's items.
     */
    private final ListPages<StreetMeta> pages = new ListPages<StreetMeta>(new ListPages.Items<StreetMeta>() {
        @Override
        public List<?> of(StreetMeta page) {
            return page.getProducts();
        }
    });
    private StreetProvider provider;

    private synchronized StreetProvider provider() {
        if (provider == null) {
            provider = new StreetProvider(model.getSystemManagers(), model.getApi());
        }
        return provider;
    }

    /**
     * The street's products of one type, first page (from the store unless refresh).
     */
    public StreetMeta loadNew(String type, String size, String cursor, boolean refresh,
            CachedProvider.LoadOptions options, boolean ignoreCache)
            throws ApiException, HttpException, NetworkException, IOException {
        // The page cursor is always "0" here; the given cursor is passed in the argument before it
        // unchanged.
        StreetMeta page = provider().getStreet(type, size, cursor, "0",
                refresh ? CachedProvider.LoadMode.REMOTE_FIRST : CachedProvider.LoadMode.LOCAL_FIRST, options,
                ignoreCache);
        // A null page is stored with a null next cursor.
        pages.putFirst(type, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadMore(String type, String size, String cursor, CachedProvider.LoadOptions options,
            boolean ignoreCache) throws ApiException, HttpException, NetworkException, IOException {
        // An explicit cursor overrides the stored one, and the same value is passed as both cursor
        // arguments.
        String next = cursor != null ? cursor : pages.next(type);
        StreetMeta page = provider().getStreet(type, size, next, next, CachedProvider.LoadMode.REMOTE_ONLY, options,
                ignoreCache);
        return pages.append(type, page, page != null ? page.getNext() : null);
    }

    public StreetMeta getItems(String type) {
        return pages.get(type);
    }

    public void clear(String type) {
        pages.clear(type);
    }
}
