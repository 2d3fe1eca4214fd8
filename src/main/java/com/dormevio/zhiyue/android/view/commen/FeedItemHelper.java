package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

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

    /** Takes the comment tap of a row. */
    public interface CommentHandler {
        default void onCommentClick(MixFeedItemBvo item) {
        }
    }
}
