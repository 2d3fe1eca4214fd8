/*
 * Routes every way of opening a link (an ArticleLink, a LinkBvo or a plain string) into one static
 * open call. That call hands type, id, data, entry and position to a single Opener. The opener is
 * created on first use and kept in a static field shared by all callers. When there is no activity
 * or no opener, open only calls the callback, so a waiting caller still finishes. Null links do
 * nothing, except on the callback form of launch, which still passes the call through.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;

import java.util.Map;

/**
 * Opens what a feed item, a headline or a pushed message links to: an article (fetched, then its
 * detail screen), a web page, a user's profile. The opening is done by the app's link opener
 * (utils.ArticleLinkOpener, loaded by name on first use), so the feed data that carries links
 * does not depend on the article screens when it is built.
 */
public class FeedDetailLauncher {

    /**
     * Something that links somewhere: the link's type ("article", "url", "user", ...), id and
     * data, and the clip it belongs to.
     */
    public interface ArticleLink {
        String getLinkType();

        String getLinkId();

        String getClipId();

        Map<String, String> getLinkData();
    }

    /** Told once the link was opened (or could not be). */
    public interface Callback {
        void onFinish();
    }

    /** Opens a link of type and id from activity; entry and position are where it was tapped. */
    public interface Opener {
        void open(Activity activity, String type, String id, Map<String, String> data, String entry, int position,
                  Callback callback);
    }

    /**
     * Package-visible and non-final: whatever is assigned here is used instead of building the
     * default, and once set, opener() never builds another.
     */
    static Opener opener;

    static Opener opener() {
        if (opener == null) {
            opener = new com.dormevio.zhiyue.android.utils.ArticleLinkOpener();
        }
        return opener;
    }

    static void open(Activity activity, String type, String id, Map<String, String> data, String entry, int position,
                     Callback callback) {
        Opener o = opener();
        // Without an activity nothing can be opened, but the callback still fires, so a caller
        // that waits on it is released.
        if (activity == null || o == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        o.open(activity, type, id, data, entry, position, callback);
    }

    public static void launch(Activity activity, ArticleLink link) {
        launch(activity, link, (Callback) null);
    }

    public static void launch(Activity activity, ArticleLink link, Callback callback) {
        if (link == null) {
            // A null link is not dropped here, unlike the other forms. A call with all-null fields
            // still reaches open, which carries the callback on.
            open(activity, null, null, null, null, 0, callback);
        } else {
            open(activity, link.getLinkType(), link.getLinkId(), link.getLinkData(), null, 0, callback);
        }
    }

    public static void launch(Activity activity, ArticleLink link, String entry, int position) {
        if (link != null) {
            open(activity, link.getLinkType(), link.getLinkId(), link.getLinkData(), entry, position, null);
        }
    }

    public static void start(Activity activity, ArticleLink link, String entry, int position) {
        launch(activity, link, entry, position);
    }

    public static void launch(Activity activity, LinkBvo link) {
        open(activity, link);
    }

    public static void open(Activity activity, LinkBvo link) {
        if (link != null) {
            open(activity, link.getLinkType(), link.getLinkId(), link.getLinkData(), null, 0, null);
        }
    }

    /** A link given as text: a web address opens as a page, anything else as an article id. */
    public static void launch(Activity activity, String link) {
        openArticleLink(activity, link);
    }

    /** An article link of a card: opens what its type and id name (nothing for no link). */
    public static void openArticleLink(Activity activity, ArticleLink link) {
        if (link != null) {
            launch(activity, link);
        }
    }

    public static void openArticleLink(Activity activity, String link) {
        if (link == null || link.trim().length() == 0) {
            return;
        }
        String type = link.startsWith("http://") || link.startsWith("https://") ? "url" : "article";
        open(activity, type, link.trim(), null, null, 0, null);
    }
}
