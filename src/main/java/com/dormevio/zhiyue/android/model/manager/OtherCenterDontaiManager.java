/*
 * Pages another user's posts. loadDongtaiListNew fetches from cursor "0", parses the JSON and
 * stores it as the first page together with that page's next cursor. loadDongtaiListMore fetches
 * from the stored cursor and appends the answer. getPosts and clean read or drop the kept pages by
 * user id, and the pages helper reads each page's items through the adapter given at construction.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import org.apache.http.HttpException;
import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;

public class OtherCenterDontaiManager {
    final ZhiyueModel model;

    public OtherCenterDontaiManager(ZhiyueModel model) {
        this.model = model;
    }

    private final ListPages<VoArticles> pages = new ListPages<VoArticles>(new ListPages.Items<VoArticles>() {
        @Override
        public List<?> of(VoArticles page) {
            return page.getItems();
        }
    });

    private static String key(String userId, String type) {
        return userId + "|" + type;
    }

    /**
     * Another user's posts ("dongtai") of one kind, first page.
     */
    public VoArticles loadDongtaiListNew(String userId, String size, String type) throws HttpException, ApiException {
        String json = model.getApi().getContribByUser(userId, size, "0");
        // A null answer is not parsed; it is stored as a null page with a null next cursor.
        VoArticles page = json != null ? model.getApi().getResponseParser().parseVoArticles(json) : null;
        pages.putFirst(userId, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadDongtaiListMore(String userId, String size, String type) throws HttpException, ApiException {
        // The cursor comes from what the last first or appended page reported as its next value.
        String json = model.getApi().getContribByUser(userId, size, pages.next(userId));
        VoArticles page = json != null ? model.getApi().getResponseParser().parseVoArticles(json) : null;
        return pages.append(userId, page, page != null ? page.getNext() : null);
    }

    public VoArticles getPosts(String userId) {
        return pages.get(userId);
    }

    public void clean(String userId) {
        pages.clear(userId);
    }
}
