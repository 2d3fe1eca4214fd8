/*
 * Records which list an article was opened from, and sends an article tracking event when a feed
 * card is handled. The statistics location is set from the atom's clip item id. A display position
 * is then derived from the adapter's headline and pinned counts, and that position goes into the
 * track built for the atom's mixed feed article. All values come from the atom and adapter
 * captured at construction, not from the arguments of articleHandle.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.ArticleTrackBuilder;
import com.dormevio.zhiyue.android.view.commen.ArticleHandler;

class CardArticleHandler extends ArticleHandler {
    final FeedListAdapter adapter;
    final CardMetaAtom atom;
    final int listType;
    final int position;

    CardArticleHandler(FeedListAdapter adapter, CardMetaAtom atom,
                       int listType, int position) {
        this.adapter = adapter;
        this.atom = atom;
        this.listType = listType;
        this.position = position;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clip,
                              FeedInfoBvo mixFeedItemBvo) {
        // Only listType 2 and 0 set a current location, and both need clip meta to be present. Any
        // other listType leaves the statistics unchanged.
        if (atom.getClip() != null && atom.getClip().getMeta() != null) {
            if (listType == 2) {
                ZhiyueApplication.application
                        .getDataStatistic()
                        .setCurrentCl(
                                "article_top",
                                atom.getClip().getMeta().getItemId());
            } else if (listType == 0) {
                ZhiyueApplication.application
                        .getDataStatistic()
                        .setCurrentCl(
                                "cl_list",
                                atom.getClip().getMeta().getItemId());
            }
        }
        // Without a headline section the position starts at 0. With one, the two leading rows are
        // subtracted, so adapter position 5 gives 3.
        int pos = adapter.hasHeadlineSection() ? position - 2 : 0;

        // When pinned and pin-top items both exist, rows at or past pinnedCount + 1 shift back one
        // more. For example, position 5 with a headline and pinnedCount 2 gives 3 and then 2.
        if (adapter.pinnedCount > 0 && adapter.pinTopCount > 0
                && position >= adapter.pinnedCount + 1) {
            pos = pos - 1;
        }

        if (atom.getMixFeedItemBvo() != null
                && atom.getMixFeedItemBvo().getArticle() != null) {
            VoArticleDetail articleDetail = atom.getMixFeedItemBvo()
                    .getArticle();
            // An absent area description yields an empty area id rather than null, so the track
            // always receives a string.
            String areaId = (atom.getMixFeedItemBvo().getAreaDesc() != null) ? atom
                    .getMixFeedItemBvo().getAreaDesc().getAreaId() : "";
            StatisticalUtil
                    .executeTrackTask(ArticleTrackBuilder.create(articleDetail.getId(),
                            adapter.clip, articleDetail.getPin() > 0,
                            adapter.pinnedCount, pos,
                            ActionFactory.buildArticleTrack(articleDetail),
                            areaId));
        }
    }
}
