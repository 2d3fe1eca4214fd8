/*
 * Keeps two paged lists of grab articles, both keyed by type: the signed-in user's own grabs and a
 * grab column's articles. Each first load asks the server from cursor "0" and replaces the kept
 * list. Each later load uses the kept cursor and merges the new items into that list. The class
 * also forwards a few grab server calls.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import java.util.List;

public class MyGrabManager {
    final ZhiyueModel model;

    public MyGrabManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The signed-in user's own grabs, fetched with the first argument true.
     */
    private final ListPages<GrabArticleMetas> mine = new ListPages<GrabArticleMetas>(new ListPages.Items<GrabArticleMetas>() {
        @Override
        public List<?> of(GrabArticleMetas page) {
            return page.getItems();
        }
    });
    /**
     * A grab column's articles, fetched with the first argument false; kept apart from mine, so
     * the same type can hold different lists in each.
     */
    private final ListPages<GrabArticleMetas> clips = new ListPages<GrabArticleMetas>(new ListPages.Items<GrabArticleMetas>() {
        @Override
        public List<?> of(GrabArticleMetas page) {
            return page.getItems();
        }
    });

    /**
     * The signed-in user's grabs of one type, first page.
     */
    public GrabArticleMetas loadMyGrabNew(String type, String size) throws HttpException, ApiException {
        // A null page clears the kept list for the type.
        GrabArticleMetas page = model.getApi().listGrabArticles(true, type, "0", size);
        mine.putFirst(type, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadMyGrabMore(String type, String size) throws HttpException, ApiException {
        // Returns how many items were added; 0 when the server gave no page or no items, in which
        // case the cursor stays where it was.
        GrabArticleMetas page = model.getApi().listGrabArticles(true, type, mine.next(type), size);
        return mine.append(type, page, page != null ? page.getNext() : null);
    }

    public GrabArticleMetas getMyGrabMetas(String type) {
        return mine.get(type);
    }

    public void clearMyGrab(String type) {
        mine.clear(type);
    }

    /**
     * A grab column's articles of one type, first page.
     */
    public GrabArticleMetas loadGrabClipNew(String type) throws HttpException, ApiException {
        // Column pages are always requested 20 at a time, unlike the user's own grabs, whose size
        // the caller chooses.
        GrabArticleMetas page = model.getApi().listGrabArticles(false, type, "0", "20");
        clips.putFirst(type, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadGrabClipMore(String type) throws HttpException, ApiException {
        GrabArticleMetas page = model.getApi().listGrabArticles(false, type, clips.next(type), "20");
        return clips.append(type, page, page != null ? page.getNext() : null);
    }

    public GrabArticleMetas getGrabClipMetas(String type) {
        return clips.get(type);
    }

    public void clearGrabClip(String type) {
        clips.clear(type);
    }

    // Server calls of this area, made for the screens.

    public GrabBarrageMeta getGrabBarrageData(String id) throws HttpException, ApiException {
        // These calls go straight to the server and change no kept list.
        return model.getApi().getGrabBarrageData(id);
    }

    public GrabWinnerMetas getGrabWinners(String grabId) throws HttpException, ApiException {
        return model.getApi().getGrabWinners(grabId);
    }

    public VoActionResult grabSubscribe(String orderid) throws HttpException, ApiException {
        return model.getApi().grabSubscribe(orderid);
    }
}
