/*
 * Static helper that chooses between ActionFactory's pinned and plain article-click events and
 * passes on the column id, article id, place, kind and area.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.action.ActionFactory;

/**
 * Builds the track event of an article opened from a column's feed. A pinned article is tracked
 * by its place in the pinned block; any other by its place after the pinned block.
 */
public final class ArticleTrackBuilder {

    private ArticleTrackBuilder() {
    }

    public static ActionFactory.TrackEvent create(String articleId, MainPageMeta clip, boolean pinned,
                                                  int pinnedCount, int position,
                                                  ActionFactory.ActionCallback kind, String areaId) {
        // A null clip gives a null column id.
        String clipId = clip != null ? clip.getClipId() : null;
        if (pinned) {
            return ActionFactory.createPinnedArticleClick(clipId, articleId, position, kind, areaId);
        }
        // For example, with 2 pinned articles, position 5 becomes 3, while a position below the
        // pinned count, such as 1, is kept as it is.
        int listPosition = position >= pinnedCount ? position - pinnedCount : position;
        return ActionFactory.createArticleClick(clipId, articleId, listPosition, kind, areaId);
    }
}
