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
 * The service items the user liked: their pages, liking and unliking.
 */
public class SpLikedManager {

    final ZhiyueModel model;
    private SpProvider provider;
    private SpItemList list;

    public SpLikedManager(ZhiyueModel model) {
        this.model = model;
    }

    private synchronized SpProvider provider() {
        if (provider == null) {
            provider = new SpProvider(model.getSystemManagers(), model.getApi());
        }
        return provider;
    }

    public SpItemList getNew() throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.LOCAL_FIRST);
    }

    public SpItemList getNewRemote() throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.REMOTE_FIRST);
    }

    private SpItemList first(CachedProvider.LoadMode mode)
            throws ApiException, HttpException, NetworkException, IOException {
        SpItemList page = provider().getSpItemListById(mode, "0");
        synchronized (this) {
            list = page;
        }
        return page;
    }

    public int getMore() throws ApiException, HttpException, NetworkException, IOException {
        String next;
        synchronized (this) {
            next = list != null ? list.getNext() : "0";
        }
        SpItemList page = provider().getSpItemListById(CachedProvider.LoadMode.REMOTE_ONLY, next);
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

    public ActionMessage like(String catId, SpItem item) throws HttpException, ApiException {
        return model.getApi().spLike(catId, item.getId(), true);
    }

    /**
     * Unliking also drops the item from the liked list.
     */
    public ActionMessage unlike(String catId, SpItem item) throws HttpException, ApiException {
        ActionMessage m = model.getApi().spLike(catId, item.getId(), false);
        synchronized (this) {
            if (m != null && m.getCode() == 0 && list != null && list.getItems() != null) {
                for (int i = list.getItems().size() - 1; i >= 0; i--) {
                    if (item.getId() != null && item.getId().equals(list.getItems().get(i).getId())) {
                        list.getItems().remove(i);
                    }
                }
            }
        }
        return m;
    }

    /**
     * Takes a changed item (say, its use count) into the liked list.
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
}
