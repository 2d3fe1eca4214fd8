/*
 * Collects what list adapters need to show mixed-feed rows. getLayoutId picks a row layout from
 * which parts of an item are set, and createViewHolder maps that layout back to a holder. bindItem
 * binds an item through the holder stored as the row's tag and wires the row's tap. The instance
 * holds the activity and listeners given at construction or by attach, and these are read at bind
 * time. Layout choice and holder creation must stay in step, because a layout id with no matching
 * branch gets a plain ViewHolder.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.expert.MixFeedItemBinder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;

/**
 * The rows of mixed feeds. This part holds the options a feed shows its rows with and the
 * listeners of a row's actions; the row layouts and holders per item type are not here yet.
 */
public class FeedItemHelper {

    /**
     * How a feed shows its rows and the articles they open: the comment bar on the opened article,
     * dividers between rows, whether the feed is a topic's, and the source name for statistics.
     */
    public static class FeedItemViewOptions {
        /**
         * Defaults to true, unlike the other flags, so options left untouched still show the
         * comment bar.
         */
        boolean showCommentBar = true;
        boolean showDivider;
        boolean fromTopic;
        String source;

        public boolean isShowCommentBar() {
            return showCommentBar;
        }

        public void setShowCommentBar(boolean showCommentBar) {
            this.showCommentBar = showCommentBar;
        }

        public boolean isShowDivider() {
            return showDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public boolean isFromTopic() {
            return fromTopic;
        }

        public void setFromTopic(boolean fromTopic) {
            this.fromTopic = fromTopic;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /** Told when a row's item is tapped. */
    public interface ItemClickListener {
        void onItemClick(MixFeedItemBvo item, int position);
    }

    /** Told when a row's item is gone (deleted or hidden), so the feed drops it. */
    public interface ItemActionListener {
        void onAtomKilled(MixFeedItemBvo item);
    }

    /** Takes the agree (like) tap of a row. */
    public interface AgreeHandler {
        void onAgreeClick(MixFeedItemBvo item);
    }

    /**
     * Takes the taps of a row that its screen answers: the comment tap, a follow or unfollow done
     * from the row (the control's id, the control, and the new state in the meta), and the opening
     * of the row's item.
     */
    public interface CommentHandler {
        default void onCommentClick(MixFeedItemBvo item) {
        }

        default void onFollowClick(MixFeedItemBvo item, int viewId, View view, MixFeedClickMeta meta) {
        }

        /**
         * Implementers that only override onItemClick get feed taps as well, since onFeedClick
         * forwards to it by default.
         */
        default void onFeedClick(MixFeedItemBvo item) {
            onItemClick(item);
        }

        default void onItemClick(MixFeedItemBvo item) {
        }
    }

    /**
     * Used as the bind context when set; otherwise each row view's own context is used.
     */
    Activity activity;
    ArticleHandler articleHandler;
    ItemClickListener itemClickListener;
    ItemActionListener itemActionListener;
    CommentHandler commentHandler;
    AgreeHandler agreeHandler;

    public FeedItemHelper() {
    }

    public FeedItemHelper(Activity activity) {
        this.activity = activity;
    }

    public FeedItemHelper(Activity activity, ArticleHandler articleHandler, ItemClickListener itemClickListener,
                          ItemActionListener itemActionListener) {
        this.activity = activity;
        this.articleHandler = articleHandler;
        this.itemClickListener = itemClickListener;
        this.itemActionListener = itemActionListener;
    }

    /** The handlers that take the comment and agree taps of the rows this helper binds. */
    public FeedItemHelper attach(View view, CommentHandler commentHandler, AgreeHandler agreeHandler) {
        this.commentHandler = commentHandler;
        this.agreeHandler = agreeHandler;
        return this;
    }

    /**
     * The row layout of an item: a topic's article (an item with a subject) or an ad in the topic row, a
     * plain article in the post row, a tabloid in the tabloid row, anything else in the
     * invalid-item row. The flag (whether the row shows its comments) is taken by the rows themselves.
     */
    public static int getLayoutId(MixFeedItemBvo item, boolean showComments) {
        // Order matters. A tabloid wins over everything, so an item carrying both a tabloid and an
        // article gets the tabloid row; an ad wins over a plain article.
        if (item != null && item.getTabloidBvo() != null) {
            return R.layout.feed_item_tabloid;
        }
        // A subject counts only when it carries an article. A subject without one falls through to
        // the article check or to the invalid row.
        if (item != null && (item.getAd() != null
                || item.getSubject() != null && item.getSubject().getArticleBvo() != null)) {
            return R.layout.layout_item_list_subject;
        }
        if (item != null && item.getArticle() != null) {
            return R.layout.layout_item_list_posts;
        }
        // Null items, and items with none of these parts, get the invalid-item layout, so every
        // item maps to some row.
        return R.layout.feed_item_invalid;
    }

    public static int getLayoutResId(MixFeedItemBvo item, boolean showComments) {
        return getLayoutId(item, showComments);
    }

    public static int getLayoutId(MixFeedItemBvo item) {
        return getLayoutId(item, true);
    }

    public static int getItemLayout(MixFeedItemBvo item) {
        return getLayoutId(item, true);
    }

    /**
     * The holder of a row inflated from a layout that getLayoutId names.
     */
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int layoutResId) {
        // Compares layout ids, so this must receive the same id getLayoutId returned for the row's
        // item. The subject layout, which also takes ads, gets the article holder.
        if (layoutResId == R.layout.layout_item_list_subject) {
            return new com.dormevio.zhiyue.android.expert.FeedArticleHolder(view);
        }
        if (layoutResId == R.layout.layout_item_list_posts) {
            return new com.dormevio.zhiyue.android.expert.PostsViewHolder(view);
        }
        if (layoutResId == R.layout.feed_item_tabloid) {
            return new com.dormevio.zhiyue.android.expert.TabloidFeedHolder(view);
        }
        // Any other id, the invalid-item layout included, gets an empty holder that is not tied to
        // the view.
        return new BaseCommentAdapter.ViewHolder();
    }

    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        return createViewHolder(view, layoutResId);
    }

    /**
     * Binds an item into its row (the row's holder is its tag) under its own author; rows that
     * hold no feed item stay as inflated.
     */
    public void handleItemClick(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event, ItemActionListener listener) {
        // The holder is read from the tag, so the adapter must have set the created holder as the
        // row's tag before binding.
        Object holder = view.getTag();
        // Holders of other types, and null items, leave the row as inflated.
        if (item != null && holder instanceof MixFeedItemBinder) {
            // These feeds have no one author (the signed-in user is none of theirs): each row's
            // author row comes from its own item.
            ((MixFeedItemBinder) holder).bind(activity != null ? activity : view.getContext(), item, null);
        }
    }

    /**
     * Binds an item into its row and makes a tap on the row open it: the article handler is told
     * first, then the item click listener with the row's position.
     */
    public void bindItem(View view, final MixFeedItemBvo item, final BaseCommentAdapter.ItemEvent event,
                         FeedItemViewOptions options) {
        // Tabloid and ad rows return before the generic bind and before any tap listener is set,
        // so the article handler and item listener never see taps on them.
        if (item != null && view.getTag() instanceof com.dormevio.zhiyue.android.expert.TabloidFeedHolder) {
            // A tabloid row opens its tabloid itself (TabloidClickListener).
            ((com.dormevio.zhiyue.android.expert.TabloidFeedHolder) view.getTag())
                    .bind(activity != null ? activity : view.getContext(), item.getTabloidBvo());
            return;
        }
        // An ad is bound as an ad only when the tag is a TopicFeedHolder; otherwise the ad item
        // goes on to the generic bind below.
        if (item != null && item.getAd() != null && view.getTag() instanceof com.dormevio.zhiyue.android.expert.TopicFeedHolder) {
            // An ad draws in the topic row as an ad (title, brand, picture), under no signed-in user.
            ((com.dormevio.zhiyue.android.expert.TopicFeedHolder) view.getTag())
                    .bindAd(activity != null ? activity : view.getContext(), item, null, true);
            return;
        }
        handleItemClick(view, item, event, itemActionListener);
        // When neither handler is set, no tap listener is installed, and any listener already on
        // the view stays.
        if (item != null && (articleHandler != null || itemClickListener != null)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleHandler != null) {
                        articleHandler.handle(item);
                    }
                    if (itemClickListener != null) {
                        // The position is captured from the event at bind time, and is 0 when no
                        // event was passed.
                        itemClickListener.onItemClick(item, event != null ? event.position : 0);
                    }
                }
            });
        }
    }

    /** The row's bind action of an adapter's delegate: binds the item into the row. */
    public void handleItemAction(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event, ItemActionListener listener) {
        // Delegates straight to handleItemClick, so it only binds and sets no tap listener, unlike
        // bindItem.
        handleItemClick(view, item, event, listener);
    }

    /**
     * The bind action of a topic's feed rows (whose items show their comments): binds the item
     * into its row; the row's holder takes its comment and agree taps.
     */
    public void onCommentClick(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event, ItemActionListener listener) {
        handleItemClick(view, item, event, listener);
    }

    /** The agree handler of the screen a row is in: the screen itself when it takes agree taps. */
    public static AgreeHandler createAgreeHandler(View view) {
        // Works only when the view's context is the screen itself; any other context, a wrapper
        // included, yields null, which callers must accept.
        Object context = view.getContext();
        return context instanceof AgreeHandler ? (AgreeHandler) context : null;
    }

    /** The comment handler of the screen a row is in: the screen itself when it takes those taps. */
    public static CommentHandler createCommentHandler(View view) {
        Object context = view.getContext();
        return context instanceof CommentHandler ? (CommentHandler) context : null;
    }
}
