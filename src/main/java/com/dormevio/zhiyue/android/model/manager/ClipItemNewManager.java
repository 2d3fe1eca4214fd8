/*
 * Loads a clip's items from the mixed-feed API, one page per call. getNewImpl and getMoreImpl both
 * go through reloadClip. reloadClip fetches the feed, records newer clip times for the signed-in
 * user, builds card metas, and advances the stored clip's next cursor and inform token. getNewImpl
 * returns the first page with head lines, tag infos and subject, while getMoreImpl requests the
 * page after the stored cursor. Each call returns a fresh CardLink, which the caller merges with
 * handleCardLink.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Handles clip items loaded as mixed feeds.
 */
public class ClipItemNewManager extends AbstractClipItemManager {

    /**
     * Token from the last response, sent back only with a page request whose cursor is not blank.
     */
    String inform;

    public ClipItemNewManager(ZhiyueApi api, ArticleManager am,
                              UserManager um, AppCountsManager acm, CardMetaBuilder cmb,
                              String clipId, boolean full) {
        super(api, am, um, acm, cmb, clipId, full);
    }

    @Override
    protected CardLink getMoreImpl(int option, CachedProvider.LoadOptions loadOptions, String network,
                                   String space, IClipItemFiler filter) throws GetClipFailedException,
            HttpException, ApiException, NetworkException, IOException {
        CardLink more = new CardLink(clipId);
        String lastId = null;
        // No loaded clip is treated like the end of the list: the result has next "-1" and no
        // items, and no request is made.
        if (clip != null) {
            lastId = clip.getNext();
        }
        if (lastId == null || lastId.equals("-1")) {
            more.setNext("-1");
        } else {
            CardMetaBuilder.MixFeedResult moreResult = reloadClip(null, option, lastId,
                    CachedProvider.LoadMode.REMOTE_ONLY, loadOptions, network, space, filter);
            more.addBeforeHead(moreResult.getCardMetas());
            // reloadClip has just advanced clip.next, so this is the cursor for the page after
            // this one.
            more.setNext(clip.getNext());
            more.setCacheArticle(moreResult.getCacheArticle());
            if (moreResult.getClip() != null
                    && moreResult.getClip().getMeta() != null) {
                more.setFixImage(moreResult.getClip().getMeta()
                        .getFixImage());
                more.setFixLink(moreResult.getClip().getMeta()
                        .getFixLink());
            }
        }
        return more;
    }

    @Override
    protected CardLink getNewImpl(String userId, int option, CachedProvider.LoadMode mode,
                                  CachedProvider.LoadOptions loadOptions, String network, String space, IClipItemFiler filter)
            throws GetClipFailedException, HttpException, ApiException,
            NetworkException, IOException {
        CardLink newer = new CardLink(clipId);
        // A null cursor requests the first page and makes reloadClip send an empty inform token.
        CardMetaBuilder.MixFeedResult result = reloadClip(userId, option, null, mode,
                loadOptions, network, space, filter);

        Logger2.d(TAG, ("get clip " + clipId));

        newer.addBeforeHead(result.getCardMetas());
        newer.setHeadLines(result.getHeadLines());
        newer.setTagInfos(result.getTagInfos());
        newer.setSubject(result.getSubject());
        newer.setNext(clip.getNext());
        newer.setCacheArticle(result.getCacheArticle());
        if (result.getClip() != null && result.getClip().getMeta() != null) {
            newer.setFixImage(result.getClip().getMeta().getFixImage());
            newer.setFixLink(result.getClip().getMeta().getFixLink());
        }
        return newer;
    }

    private CardMetaBuilder.MixFeedResult reloadClip(String userId, int option, String next,
                                     CachedProvider.LoadMode mode, CachedProvider.LoadOptions loadOptions, String network,
                                     String space, IClipItemFiler filter) throws NetworkException,
            IOException, GetClipFailedException, ApiException, HttpException {
        MixFeedBvo mixFeed = api.getClipMixFeed(userId, map(option), clipId,
                next, full, mode, loadOptions, network, StringUtils.isNotBlank(next)?inform:"", space,
                filter != null ? filter.getTagInfoFilters() : "");

        // A null response becomes a GetClipFailedException carrying the clip id and cursor.
        if (mixFeed == null) {
            throw new GetClipFailedException("clipid = " + clipId + ", offset = " + next);
        }
        // The creation time is recorded only for the "new" space, while the update time below is
        // recorded in any space. Both need a signed-in user and a time newer than the stored one.
        if(StringUtils.equals(space, "new")&&mixFeed.getClip()!=null&&appCountsManager.getOldClipCTime(clipId)<mixFeed.getClip().getCtime()&&userManager.getUser()!=null){
            appCountsManager.updateClipCTime(userManager.getUser().getId(), clipId, mixFeed.getClip().getCtime()+"");
        }
        if(mixFeed.getClip()!=null&&appCountsManager.getOldClipUpdateTime(clipId)<mixFeed.getClip().getUpdateTime()&&userManager.getUser()!=null){
            appCountsManager.updateClipTime(userManager.getUser().getId(), clipId, mixFeed.getClip().getUpdateTime()+"");
        }

        CardMetaBuilder.MixFeedResult result = cardMetaBuilder.buildClipMixFeed(mixFeed,
                clipId, network);

        // Only the first loaded clip is kept; later loads copy just its next cursor, so the clip's
        // other fields stay from that first load.
        if (clip == null) {
            clip = result.getClip();
        }

        clip.setNext(result.getClip().getNext());

        // The raw articles are kept alongside the built metas as the cached articles.
        result.setCacheArticle(mixFeed.getArticles());

        inform = mixFeed.getInform();

        return result;
    }

}
