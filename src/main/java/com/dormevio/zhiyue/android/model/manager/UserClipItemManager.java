/*
 * Builds the card list of a user's own page for a clip in a single request. getNewImpl uses the
 * likes api when one was given and the posts api otherwise. It turns the answer into
 * MixFeedItemBvo items, wraps each one as a card tagged with the clip and puts all the cards in
 * one CardLink. That link and the one from getMoreImpl both carry next "-1", and getMoreImpl makes
 * no request at all.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.UserLikesApi;
import com.dormevio.zhiyue.android.api.provider.UserPostsApi;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Handles the items of a user's own page: the user's posts (UserPostsApi) or, with a likes api,
 * the items the user liked (UserLikesApi). Both answer in one page, so there is no next page.
 */
public class UserClipItemManager extends AbstractClipItemManager {

    final UserPostsApi postsApi;
    final UserLikesApi likesApi;

    public UserClipItemManager(ZhiyueApi api, ArticleManager am,
                               UserManager um, AppCountsManager acm, CardMetaBuilder cmb,
                               String clipId, UserPostsApi postsApi, UserLikesApi likesApi) {
        super(api, am, um, acm, cmb, clipId, true);
        this.postsApi = postsApi;
        this.likesApi = likesApi;
    }

    @Override
    protected CardLink getMoreImpl(int option, CachedProvider.LoadOptions loadOptions, String network,
                                   String space, IClipItemFiler filter) {
        // An empty link for the same clip, holding no cards.
        CardLink more = new CardLink(clipId);
        more.setNext("-1");
        return more;
    }

    @Override
    protected CardLink getNewImpl(String userId, int option, CachedProvider.LoadMode mode,
                                  CachedProvider.LoadOptions loadOptions, String network, String space, IClipItemFiler filter)
            throws GetClipFailedException, HttpException, ApiException,
            NetworkException, IOException {
        // A page opened from a column names no user: it is the signed-in user's.
        if (userId == null) {
            userId = userManager.getUserId();
        }
        List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
        // likesApi decides the source; postsApi is used only when likesApi is null.
        if (likesApi != null) {
            // Always the first page ("0"), loaded with the caller's mode.
            ClipItemPage page = likesApi.getUserLikes(userId, "0", mode);
            if (page == null || page.getItems() == null) {
                // A missing page or item list fails the whole load instead of showing an empty
                // page.
                throw new GetClipFailedException("likes of " + userId);
            }
            items.addAll(page.getItems());
        } else {
            VoArticles posts = postsApi.getUserPosts(userId, "0", mode, null);
            if (posts == null || posts.getItems() == null) {
                throw new GetClipFailedException("posts of " + userId);
            }
            for (VoArticleDetail article : posts.getItems()) {
                // Posts come back as article details, so each one is wrapped as an article-type
                // feed item to match the shape of the likes path.
                items.add(new MixFeedItemBvo(MixFeedItemBvo.MIX_FEED_ITEM_TYPE_ARTICLE, article, null));
            }
        }
        // The clip's metadata comes from the app's clip list; when that list is not loaded, the
        // Clip is built from null.
        ClipMetaList clips = cardMetaBuilder.model.getAppClips();
        // The clip field is replaced on each load, with "-1" as its cursor.
        clip = new Clip(clips == null ? null : clips.getClip(clipId), "-1");
        CardLink newer = new CardLink(clipId);
        List<CardMetaAtom> cards = new ArrayList<CardMetaAtom>();
        for (MixFeedItemBvo item : items) {
            CardMetaAtom atom = cardMetaBuilder.buildCardMeta(item);
            // Every card points at the same Clip object built above.
            atom.setClip(clip);
            cards.add(atom);
        }
        // All cards are added in one call, in the order the server sent them.
        newer.addBeforeHead(cards);
        newer.setNext("-1");
        return newer;
    }
}
