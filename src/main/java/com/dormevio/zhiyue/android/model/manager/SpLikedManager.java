/*
 * Pages through the items the user liked and sends like and unlike actions for a single item.
 * Pages come from SpProvider.getSpItemListById through SpListManager's first and more, with no
 * load options. Like and unlike go straight to the API. A successful unlike also removes the item
 * from the list held here, so screens reading getList see it gone without a reload.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The service items the user liked: their pages, liking and unliking.
 */
public class SpLikedManager extends SpListManager {

    public SpLikedManager(ZhiyueModel model) {
        super(model);
    }

    @Override
    SpItemList page(CachedProvider.LoadMode mode, CachedProvider.LoadOptions options, String next)
            throws ApiException, HttpException, NetworkException, IOException {
        // options is ignored here; the liked list is chosen only by the load mode and the page
        // cursor next.
        return provider().getSpItemListById(mode, next);
    }

    public SpItemList getNew() throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.LOCAL_FIRST, null);
    }

    public SpItemList getNewRemote() throws ApiException, HttpException, NetworkException, IOException {
        return first(CachedProvider.LoadMode.REMOTE_FIRST, null);
    }

    public int getMore() throws ApiException, HttpException, NetworkException, IOException {
        return more(null);
    }

    /**
     * Only the server is told; the list held here is left unchanged, so a newly liked item appears
     * there only after the next load.
     */
    public ActionMessage like(String catId, SpItem item) throws HttpException, ApiException {
        return model.getApi().spLike(catId, item.getId(), true);
    }

    /**
     * Unliking also drops the item from the liked list.
     */
    public ActionMessage unlike(String catId, SpItem item) throws HttpException, ApiException {
        ActionMessage m = model.getApi().spLike(catId, item.getId(), false);
        synchronized (this) {
            // A code of 0 counts as success; on any other code or a null answer, the list stays as
            // it was.
            if (m != null && m.getCode() == 0 && list != null && list.getItems() != null) {
                // Walks from the end so that removing index i does not shift the indexes still to
                // be visited; every match is removed, so all duplicates of the id go.
                for (int i = list.getItems().size() - 1; i >= 0; i--) {
                    if (item.getId() != null && item.getId().equals(list.getItems().get(i).getId())) {
                        list.getItems().remove(i);
                    }
                }
            }
        }
        return m;
    }
}
