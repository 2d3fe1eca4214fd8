/*
 * Keeps the portal's mixed feed as one growing list of card metas and pages through it. getNew
 * loads the first page only when nothing is held. getMore fetches the page after the stored
 * cursor, or the first page when the list is empty. setAppPortalItems clears the list and refills
 * it from a given feed. Every path adds items through appendAppPortalItems, which builds card
 * metas, totals pinned articles, and stores the next cursor, inform token, fix image and fix link.
 * Those public paths hold the shared lock, and areaId is sent with each request.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpException;

public class AppPortalItemsNewManager {

    static final String TAG = "AppPortalItemsNewManager";
    final AppClipManager appClipManager;
    Object locker = new Object();
    /**
     * Null until the first feed with articles arrives; after that the same object is cleared and
     * refilled.
     */
    AppPortalItems appPortalItems;
    CardMetaBuilder cardMetaBuilder;
    int pinCount;
    private String areaId;
    private FixLink fixLink;
    private String fixImage;
    ZhiyueApi zhiyueApi;

    public AppPortalItemsNewManager(
            AppClipManager articleManager,
            CardMetaBuilder cardMetaBuilder,ZhiyueApi zhiyueApi) {
        this.appClipManager = articleManager;
        this.cardMetaBuilder = cardMetaBuilder;
        this.zhiyueApi = zhiyueApi;
    }


    public AppPortalItems getAppPortalItemsNew() {
        return appPortalItems;
    }

    /**
     * 设置条目到列表中
     */
    public void setAppPortalItems(MixFeedBvo mixFeedBvo) {
         synchronized (locker){
             // After clearing, a null feed or one without articles adds nothing, so the list stays
             // cleared.
             if(appPortalItems != null){
                 appPortalItems.clear();
             }
             appendAppPortalItems(mixFeedBvo);
         }
    }

    /**
     *  获取最新条目
     */
    public AppPortalItems getNew(boolean isManual, boolean isShuffle) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
        synchronized (locker) {
            // Whenever the list is non-empty, this returns what is held without making a request,
            // so it does not refresh.
            if(appPortalItems==null||appPortalItems.getAppPortalItems()==null||appPortalItems.getAppPortalItems().size()<=0){
                // Cursor "0" with an empty inform token asks for the first page.
                MixFeedBvo mixFeedBvo = zhiyueApi.getAppPortalMixFeed(CachedProvider.LoadMode.LOCAL_FIRST,"0",isManual,isShuffle,"",areaId);
                appendAppPortalItems(mixFeedBvo);
            }
            return appPortalItems;
        }
    }

    /**
     * 获取更多条目
     * @return 新增条目数，没有更多时为 -1
     */
    public int getMore(boolean isManual, boolean isShuffle) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
        synchronized (locker){
            // The result is the number of articles in the response, counted before the builder
            // drops any. It is -1 when the cursor says there is no more, and 0 when the response
            // is null or has no articles.
            int count =0;
            if(appPortalItems!=null&&appPortalItems.getAppPortalItems()!=null&&appPortalItems.getAppPortalItems().size()>0){
                if(!"-1".equals(appPortalItems.getNext())) {

                    // Pages remotely only, sending the cursor and inform token saved from the
                    // previous page.
                    MixFeedBvo mixFeedBvo = zhiyueApi.getAppPortalMixFeed(CachedProvider.LoadMode.REMOTE_ONLY, appPortalItems.getNext(), isManual, isShuffle, appPortalItems.getInform(),areaId);
                    if (mixFeedBvo != null && mixFeedBvo.getArticles() != null) {
                        appendAppPortalItems(mixFeedBvo);
                        count =  mixFeedBvo.getArticles().size();
                    }

                } else {
                    count = -1;
                }

            } else {
                // With an empty list, this loads the first page instead of paging.
                MixFeedBvo mixFeedBvo = zhiyueApi.getAppPortalMixFeed(CachedProvider.LoadMode.REMOTE_FIRST, "0", isManual, isShuffle, "",areaId);
                appendAppPortalItems(mixFeedBvo);
                if(mixFeedBvo!=null&&mixFeedBvo.getArticles()!=null) {
                    count =  mixFeedBvo.getArticles().size();
                }

            }

            return count;
        }
    }

    /**
     * 增加条目到列
     */
    private void appendAppPortalItems(MixFeedBvo mixFeedBvo) {
        if (mixFeedBvo != null&&mixFeedBvo.getArticles()!=null) {
            // Pins are counted per page and added to the running total, e.g. a total of 2 plus one
            // pinned article here gives 3.
            int currentPinCount = 0;
            if(appPortalItems==null){
                appPortalItems = new AppPortalItems();
            }
            ArrayList<CardMetaAtom> cardMetas = new ArrayList<CardMetaAtom>();
            for(MixFeedItemBvo item:mixFeedBvo.getArticles()) {
                CardMetaAtom atom = cardMetaBuilder.buildCardMeta(item);
                // Atoms the builder returns as null are skipped and not counted.
                if(atom!=null){
                    cardMetas.add(atom);
                    if(atom.getMixFeedItemBvo()!=null&&atom.getMixFeedItemBvo().getArticle()!=null&&atom.getMixFeedItemBvo().getArticle().getPin()>0){
                        currentPinCount++;
                    }
                }
            }
            appPortalItems.getAppPortalItems().addAll(cardMetas);
            // The cursor and inform token are replaced by this page's values, even when every item
            // was dropped.
            appPortalItems.setNext(mixFeedBvo.getNext());
            appPortalItems.setInform(mixFeedBvo.getInform());
            appPortalItems.setPinCount(currentPinCount+appPortalItems.getPinCount());
            // Fix image and link change only when the page carries clip info; otherwise earlier
            // values stay.
            if(mixFeedBvo.getClip()!=null){
                ClipInfo clip = mixFeedBvo.getClip();
                setFixImage(clip.getFixImage());
                setFixLink(clip.getFixLink());
            }
        }
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public FixLink getFixLink() {
        return fixLink;
    }

    public void setFixLink(FixLink fixLink) {
        this.fixLink = fixLink;
    }

    public String getFixImage() {
        return fixImage;
    }

    public void setFixImage(String fixImage) {
        this.fixImage = fixImage;
    }

}
