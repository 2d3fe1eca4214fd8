/*
 * Loads the service-provider category list through a lazily made SpProvider and remembers the last
 * list loaded, so getCats can hand it out without a new load. querySpCatList always reads the
 * store first, while updateSpCatList reads the server first when refresh is true. Each load runs
 * outside the lock and only the write to cats is locked, so a slow request never blocks getCats.
 */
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
 * The service providers' categories, from the store or the server.
 */
public class SpCatsManager {

    final ZhiyueModel model;
    private SpProvider provider;
    private SpCatList cats;

    public SpCatsManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Made on first use and then reused; synchronized so that two threads asking at once get the
     * same provider.
     */
    synchronized SpProvider provider() {
        if (provider == null) {
            provider = new SpProvider(model.getSystemManagers(), model.getApi());
        }
        return provider;
    }

    /**
     * The categories, the stored ones when there are.
     */
    public SpCatList querySpCatList() throws ApiException, HttpException, NetworkException, IOException {
        SpCatList list = provider().getSpCatList(CachedProvider.LoadMode.LOCAL_FIRST);
        synchronized (this) {
            cats = list;
        }
        return list;
    }

    /**
     * The categories; refresh asks the server first.
     */
    public SpCatList updateSpCatList(boolean refresh) throws ApiException, HttpException, NetworkException, IOException {
        // refresh=true maps to REMOTE_FIRST; false gives the same LOCAL_FIRST load that
        // querySpCatList does.
        SpCatList list = provider().getSpCatList(refresh ? CachedProvider.LoadMode.REMOTE_FIRST
                : CachedProvider.LoadMode.LOCAL_FIRST);
        // When two loads overlap, whichever finishes last decides what getCats returns.
        synchronized (this) {
            cats = list;
        }
        return list;
    }

    public synchronized SpCatList getCats() {
        return cats;
    }
}
