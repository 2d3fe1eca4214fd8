/*
 * Does two jobs. Static builders turn a source (an entry, a clip, a log type or a page) plus an
 * item id, a position and a kind into a TrackEvent. The task itself sends one Request through
 * ZhiyueModel.commitUserClick. Most builders forward to a few core methods, and entry and value
 * turn the enums and kind objects into strings. The kind comes from articleType, which many alias
 * methods forward to. getExtra joins the position and detail into the one extra string the server
 * call takes.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import android.os.AsyncTask;

import java.io.Serializable;
import java.util.List;

/**
 * Builds the click and view events of the usage statistics, and sends one of them to the server's
 * click endpoint in the background (StatisticalUtil runs it). An event names where it happened
 * (the source: a list entry, a clip or a log type), what was clicked (an id), the row position
 * and the kind of the item (article, video, image, ...), plus a free detail.
 */
public class ActionFactory extends AsyncTask<Void, Void, ActionMessage> {

    /** One statistics event. */
    public static class Request implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The source builders fill in: an EventEntry value, a clip id, a log type's value or a
         * fixed word.
         */
        public String source;
        public String id;
        /**
         * Builders that take no position set it to 0.
         */
        public int position;
        public String category;
        /**
         * Optional; getExtra appends it after the position.
         */
        public String detail;

        public Request() {
        }

        public Request(String source, String id, int position, String category, String detail) {
            this.source = source;
            this.id = id;
            this.position = position;
            this.category = category;
            this.detail = detail;
        }

        /** The extra text sent with the event: the position, and the detail when there is one. */
        public String getExtra() {
            // A null detail and an empty one are treated alike. For example, position 3 with
            // detail "o" gives "3:o", and with no detail just "3".
            return detail == null || detail.length() == 0 ? String.valueOf(position) : position + ":" + detail;
        }
    }

    /** The event that an image viewer reports when it is opened from a list. */
    public static class Stamp extends Request {
        private static final long serialVersionUID = 1L;

        public Stamp(String source, String id, int position, String category, String detail) {
            super(source, id, position, category, detail);
        }
    }

    /** An event kept by a view until the user acts (a video tap, a detail click, an image). */
    public static class TrackEvent extends Stamp {
        private static final long serialVersionUID = 1L;

        /**
         * Adds nothing to Request; it is the type that every builder below returns.
         */
        public TrackEvent(String source, String id, int position, String category, String detail) {
            super(source, id, position, category, detail);
        }
    }

    /** The lists an article can be opened from. */
    public enum EventEntry {
        /**
         * Each constant's value is the lowercase string sent as the source. entry maps a null
         * entry to a null source.
         */
        TRENDINGLIST("trendinglist"), ARTICLEPOSTLIST("articlepostlist"), USER_ACTIVITYS("user_activitys"),
        VIPCENTER_OTHER("vipcenter_other"), MY_LIKE("my_like");

        final String value;

        EventEntry(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The kind of the clicked item, sent as the event's category. */
    public static class ActionCallback implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The fallback kind: value uses it for a null kind, and articleType uses it for a null
         * article.
         */
        public static final ActionCallback UNKNOW = new ActionCallback("unknow");
        public static final ActionCallback ARTICLE = new ActionCallback("article");
        public static final ActionCallback VIDEO = new ActionCallback("video");
        public static final ActionCallback IMAGE = new ActionCallback("image");
        final String value;

        /**
         * Protected, so new kinds can only be made in this class, its subclasses or its package.
         * toString returns the value, so a kind prints as its own string.
         */
        protected ActionCallback(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** Where a video preview was opened from. */
    public static class SourceType extends ActionCallback {
        private static final long serialVersionUID = 1L;
        /**
         * SourceType and ActionType each have their own UNKNOW with the same string, as objects
         * separate from ActionCallback.UNKNOW, so compare kinds with getValue rather than by
         * reference.
         */
        public static final SourceType NORMAL = new SourceType("normal");
        public static final SourceType UNKNOW = new SourceType("unknow");

        protected SourceType(String value) {
            super(value);
        }
    }

    /** What kind of control was clicked. */
    public static class ActionType extends ActionCallback {
        private static final long serialVersionUID = 1L;
        /**
         * build sends an ActionType's value as the event's source.
         */
        public static final ActionType MENU_ITEM = new ActionType("menu_item");
        public static final ActionType UNKNOW = new ActionType("unknow");

        protected ActionType(String value) {
            super(value);
        }
    }

    /** The mutual-help pages that log clicks. */
    public enum HelpLogType {
        /**
         * buildLog sends a HelpLogType's value as the event's source.
         */
        HOME_PAGE("home_page"), MY_HELP("my_help");

        final String value;

        HelpLogType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Told when a video of a feed item is played, to report it. */
    public interface TrackEventCallback {
        void onTrack(TrackEvent event);
    }

    /**
     * The one event this task sends. An AsyncTask can run only once, so each event needs a new
     * ActionFactory.
     */
    final Request request;
    final ZhiyueModel model;

    public ActionFactory(Request request, ZhiyueModel model) {
        this.request = request;
        this.model = model;
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        // A null model or request also throws inside this try, and that event is dropped along
        // with failed ones.
        try {
            // The server gets the position only inside getExtra's combined string, never on its
            // own.
            return model.commitUserClick(request.source, request.id, request.category, request.getExtra());
        } catch (Exception e) {
            // Statistics are best effort: a failed report is dropped.
            return null;
        }
    }

    // ----- the kind of an item

    public static ActionCallback articleType(Article article) {
        // A null article counts as unknown rather than as a plain article.
        if (article == null) {
            return ActionCallback.UNKNOW;
        }
        // This overload passes no image list, so an Article can only be VIDEO or ARTICLE, never
        // IMAGE.
        return kindOf(article.getVideos(), null);
    }

    public static ActionCallback articleType(ArticleBvo article) {
        if (article == null) {
            return ActionCallback.UNKNOW;
        }
        // Both lists are passed here, so an ArticleBvo can come out as IMAGE.
        return kindOf(article.getVideos(), article.getImageIds());
    }

    static ActionCallback kindOf(List<?> videos, List<?> images) {
        // Videos win over images, so an article with both is VIDEO, and null and empty lists count
        // alike. For example, no videos and two image ids give IMAGE.
        if (videos != null && !videos.isEmpty()) {
            return ActionCallback.VIDEO;
        }
        if (images != null && !images.isEmpty()) {
            return ActionCallback.IMAGE;
        }
        return ActionCallback.ARTICLE;
    }

    /**
     * Every method from here down to createCallback returns articleType's result unchanged. A
     * change of behaviour belongs in articleType or kindOf, where all of these pick it up.
     */
    public static ActionCallback getArticleType(Article article) {
        return articleType(article);
    }

    public static ActionCallback getArticleType(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback fromArticle(Article article) {
        return articleType(article);
    }

    public static ActionCallback fromArticle(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback getArticleTypeTag(Article article) {
        return articleType(article);
    }

    public static ActionCallback getArticleTypeTag(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback articleExtra(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback getArticleExtra(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback getTrackExtra(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback getArticleStatParam(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback buildStatExtra(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback articleParams(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback describeArticle(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback getArticleInfo(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback buildArticleTrack(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback buildArticleArea(Article article) {
        return articleType(article);
    }

    public static ActionCallback buildArticleArea(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback buildVideoExtra(ArticleBvo article) {
        return articleType(article);
    }

    public static ActionCallback createCallback(ArticleBvo article) {
        return articleType(article);
    }

    /** The play of a feed item's video reports a VIDEO event of the article. */
    public static TrackEventCallback createTrackCallback(ArticleBvo article) {
        // A null article still gives a callback, with a null item id.
        return new VideoTrackCallback(article != null ? article.getItemId() : null);
    }

    // ----- events from a list entry: (entry, item id, position, kind)

    public static TrackEvent createEvent(EventEntry entry, String itemId, int position, ActionCallback kind) {
        // This method and the aliases below it, down to create, give the same event. entry turns a
        // null entry into a null source, and the detail is null, so the extra is just the
        // position.
        return new TrackEvent(entry(entry), itemId, position, value(kind), null);
    }

    /** An event with an operation code ("o" for open) as its detail. */
    public static TrackEvent createEvent(String op, EventEntry entry, String itemId, ActionCallback kind) {
        // The position is fixed at 0. For example, op "o" gives the extra "0:o", and a null op
        // gives just "0".
        return new TrackEvent(entry(entry), itemId, 0, value(kind), op);
    }

    public static TrackEvent buildEvent(EventEntry entry, String itemId, int position, ActionCallback kind) {
        return createEvent(entry, itemId, position, kind);
    }

    public static TrackEvent buildEvent(String op, EventEntry entry, String itemId, ActionCallback kind) {
        return createEvent(op, entry, itemId, kind);
    }

    public static TrackEvent createArticleClickEvent(EventEntry entry, String itemId, int position, ActionCallback kind) {
        return createEvent(entry, itemId, position, kind);
    }

    public static TrackEvent entryClickEvent(EventEntry entry, String itemId, int position, ActionCallback kind) {
        return createEvent(entry, itemId, position, kind);
    }

    public static TrackEvent buildEntryEvent(EventEntry entry, String itemId, int position, ActionCallback kind) {
        return createEvent(entry, itemId, position, kind);
    }

    public static TrackEvent create(EventEntry entry, String itemId, int position, ActionCallback kind) {
        return createEvent(entry, itemId, position, kind);
    }

    // ----- events in a clip or topic: (clip id, item id, position, subject id)

    public static TrackEvent createClipEvent(String clipId, String itemId, int position, String subjectId) {
        // The kind is always ARTICLE, and the subject id goes in as the detail. For example,
        // position 2 with subject "7" gives the extra "2:7".
        return new TrackEvent(clipId, itemId, position, ActionCallback.ARTICLE.value, subjectId);
    }

    public static TrackEvent buildClipEvent(String clipId, String itemId, int position, String subjectId) {
        return createClipEvent(clipId, itemId, position, subjectId);
    }

    public static TrackEvent topicClickEvent(String clipId, String itemId, int position, String subjectId) {
        return createClipEvent(clipId, itemId, position, subjectId);
    }

    public static TrackEvent createTopicClickTask(String clipId, String itemId, int position, String subjectId) {
        return createClipEvent(clipId, itemId, position, subjectId);
    }

    public static TrackEvent buildTopicAction(String clipId, String itemId, int position, String subjectId) {
        return createClipEvent(clipId, itemId, position, subjectId);
    }

    public static TrackEvent topicArticleClick(String clipId, String itemId, int position, String subjectId) {
        return createClipEvent(clipId, itemId, position, subjectId);
    }

    // ----- clicks in a clip: (clip id, item id, position, kind)

    public static TrackEvent createAction(String clipId, String itemId, int position, ActionCallback kind) {
        // Like createEvent, but with a clip id as the source. The four-argument methods from here
        // down to buildClipLog forward here.
        return new TrackEvent(clipId, itemId, position, value(kind), null);
    }

    public static TrackEvent createClipAction(String clipId, String itemId, int position, ActionCallback kind) {
        return createAction(clipId, itemId, position, kind);
    }

    public static TrackEvent createClickAction(String clipId, String itemId, int position, ActionCallback kind) {
        return createAction(clipId, itemId, position, kind);
    }

    public static TrackEvent buildAtomAction(String clipId, String itemId, int position, ActionCallback kind) {
        return createAction(clipId, itemId, position, kind);
    }

    public static TrackEvent createTask(String clipId, String itemId, int position, ActionCallback kind) {
        return createAction(clipId, itemId, position, kind);
    }

    /** A view from another screen: source and its id, with the item's type as the detail. */
    public static TrackEvent createTask(String source, String sourceId, int position, ActionCallback kind, String type) {
        // This overload takes a fifth argument and does not forward: its type becomes the detail.
        return new TrackEvent(source, sourceId, position, value(kind), type);
    }

    public static TrackEvent buildClipLog(String clipId, String itemId, int position, ActionCallback kind) {
        return createAction(clipId, itemId, position, kind);
    }

    public static TrackEvent createPinnedArticleClick(String clipId, String itemId, int position, ActionCallback kind,
                                                      String site) {
        // The site goes into the detail after a pin: prefix. For example, position 1 with site
        // "home" gives "1:pin:home". A null site still gives "1:pin:null", because string
        // concatenation prints null.
        return new TrackEvent(clipId, itemId, position, value(kind), "pin:" + site);
    }

    public static TrackEvent createArticleClick(String clipId, String itemId, int position, ActionCallback kind,
                                                String site) {
        // Same as the pinned form without the prefix; a null site leaves just the position as the
        // extra.
        return new TrackEvent(clipId, itemId, position, value(kind), site);
    }

    public static TrackEvent buildLog(HelpLogType type, String itemId, int position, ActionCallback kind) {
        // type is dereferenced directly, so a null HelpLogType throws NullPointerException.
        return new TrackEvent(type.getValue(), itemId, position, value(kind), null);
    }

    public static TrackEvent build(ActionType type, String itemId, ActionCallback kind) {
        // The control type's value becomes the source and the position is 0. A null type throws
        // NullPointerException.
        return new TrackEvent(type.getValue(), itemId, 0, value(kind), null);
    }

    /** A click in a web page of the app: the page's title or log type, the keyword, the row. */
    public static TrackEvent createClickLogTask(String source, String keyword, int position, String from) {
        // The category is the caller's from string rather than a kind, so value's fallback does
        // not apply and a null from stays null.
        return new TrackEvent(source, keyword, position, from, null);
    }

    public static TrackEvent buildArticleClick(String clipId, String articleId, int position, String from) {
        // Here from is the detail, not the category, and the kind is fixed to ARTICLE.
        return new TrackEvent(clipId, articleId, position, ActionCallback.ARTICLE.value, from);
    }

    public static TrackEvent articleViewAction(String linkId, int index) {
        // The source is the fixed word message, and the index becomes the position.
        return new TrackEvent("message", linkId, index, ActionCallback.ARTICLE.value, null);
    }

    public static TrackEvent buildArticleView(String linkId, int index) {
        return articleViewAction(linkId, index);
    }

    public static TrackEvent buildLinkView(String clipId, String linkId) {
        // The category is the literal link, which is not one of the ActionCallback kinds; the
        // position is 0.
        return new TrackEvent(clipId, linkId, 0, "link", null);
    }

    /** A like or pass in the dating cards: the action is the detail. */
    public static TrackEvent datingAction(String clipId, String itemId, String action) {
        // The category is the literal dating and the action becomes the detail. For example,
        // action "like" gives the extra "0:like".
        return new TrackEvent(clipId, itemId, 0, "dating", action);
    }

    static String entry(EventEntry entry) {
        return entry != null ? entry.getValue() : null;
    }

    static String value(ActionCallback kind) {
        // A null kind becomes UNKNOW's value rather than null, so every event built from a kind
        // has a category.
        return kind != null ? kind.getValue() : ActionCallback.UNKNOW.getValue();
    }
}
