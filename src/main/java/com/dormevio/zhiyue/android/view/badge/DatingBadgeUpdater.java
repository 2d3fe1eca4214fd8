/*
 * Thin wrappers that send each dating count type-wide to the BadgeManager through
 * ClipActionHelper.notifyCount.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

/**
 * Raises or clears the dating badges through the app's BadgeManager: the overall dating badge
 * (type 41), "likes me" (42) and "we like each other" (43). A count of 0 clears the badge.
 */
public class DatingBadgeUpdater {

    static final int TYPE_DATING = 41;
    static final int TYPE_LIKE_ME = 42;
    static final int TYPE_LIKE_EACH = 43;

    public static void updateDatingBadge(Context context, int count) {
        // The style argument 0 equals STYLE_DOT; the count is sent with no column, so only the
        // type-wide key is updated.
        ClipActionHelper.notifyCount(context, 0, count, TYPE_DATING, false);
    }

    public static void updateLikeMeBadge(Context context, int count) {
        ClipActionHelper.notifyCount(context, 0, count, TYPE_LIKE_ME, false);
    }

    public static void updateLikeEachBadge(Context context, int count) {
        ClipActionHelper.notifyCount(context, 0, count, TYPE_LIKE_EACH, false);
    }
}
