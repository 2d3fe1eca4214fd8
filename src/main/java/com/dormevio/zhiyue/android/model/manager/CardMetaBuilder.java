/*
 * Turns one page of a server feed into the cards a column screen shows. Each non-null feed item
 * becomes one card, and an item holding an article also gets that article built by ArticleBuilder
 * with the model's maximum image width. All cards of a page share one Clip, made from the column's
 * metadata and the page's next cursor. The result also carries the page's tag filters and topics.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of a feed from the server into the cards the column screens show: one card per
 * feed item (the card carries the item), with the column the page belongs to and its cursor.
 */
public class CardMetaBuilder {

    /**
     * One built page: its cards, the column with the next page's cursor, and the page's
     * headlines, tag filters, topics and raw items.
     */
    public static class MixFeedResult {
        private final List<CardMetaAtom> cardMetas;
        private final Clip clip;
        private final List<HeadLine> headLines;
        private final ClipTagFilterMeta tagInfos;
        private final List<MixFeedItemBvo> subject;
        /**
         * The only mutable field: it is not set by the constructor and stays null until
         * setCacheArticle is called.
         */
        private List<MixFeedItemBvo> cacheArticle;

        MixFeedResult(List<CardMetaAtom> cardMetas, Clip clip, List<HeadLine> headLines,
                ClipTagFilterMeta tagInfos, List<MixFeedItemBvo> subject) {
            this.cardMetas = cardMetas;
            this.clip = clip;
            this.headLines = headLines;
            this.tagInfos = tagInfos;
            this.subject = subject;
        }

        public List<CardMetaAtom> getCardMetas() {
            return cardMetas;
        }

        public Clip getClip() {
            return clip;
        }

        public List<HeadLine> getHeadLines() {
            return headLines;
        }

        public ClipTagFilterMeta getTagInfos() {
            return tagInfos;
        }

        public List<MixFeedItemBvo> getSubject() {
            return subject;
        }

        public List<MixFeedItemBvo> getCacheArticle() {
            return cacheArticle;
        }

        public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
            this.cacheArticle = cacheArticle;
        }
    }

    final ZhiyueModel model;

    public CardMetaBuilder(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The card of one feed item; an item that is an article carries it as the card's article.
     */
    public CardMetaAtom buildCardMeta(MixFeedItemBvo item) {
        // The raw item is always kept on the card, so cards without an article still carry their
        // data.
        CardMetaAtom atom = new CardMetaAtom();
        atom.setMixFeedItemBvo(item);
        if (item.getArticle() != null) {
            // No abstract transform and no parser are passed, so each article gets a fresh parser
            // and a summary that is the plain text of its HTML.
            Article article = ArticleBuilder.make(item.getArticle(), null, null, model.getMaxArticleImageWidth());
            atom.setArticle(article);
            // make returns null only for a null record, and that case is excluded above, so
            // article is not null here.
            atom.setArticleId(article.getId());
            atom.setArticleItemId(article.getItemId());
            atom.setArticleTitle(article.getTitle());
        }
        return atom;
    }

    /**
     * The cards of one page of a column's feed.
     */
    public MixFeedResult buildClipMixFeed(MixFeedBvo feed, String clipId, String network) {
        // meta stays null when the app's columns are not loaded or clipId is not among them, and
        // the Clip is then built from null metadata.
        ClipMeta meta = null;
        ClipMetaList clips = model.getAppClips();
        if (clips != null) {
            meta = clips.getClip(clipId);
        }
        // The page's next cursor is stored in the Clip, so the column can ask for the following
        // page from it.
        Clip clip = new Clip(meta, feed.getNext());
        List<CardMetaAtom> cards = new ArrayList<CardMetaAtom>();
        if (feed.getArticles() != null) {
            for (MixFeedItemBvo item : feed.getArticles()) {
                if (item != null) {
                    CardMetaAtom atom = buildCardMeta(item);
                    atom.setClip(clip);
                    cards.add(atom);
                }
            }
        }
        // Headlines are always an empty new list here, never taken from the feed.
        return new MixFeedResult(cards, clip, new ArrayList<HeadLine>(), feed.getTagInfos(), feed.getSubject());
    }
}
