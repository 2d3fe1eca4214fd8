/*
 * Pairs a CountBadge with its match key, so BadgeManager can decide which updates reach it and can
 * find it again by the wrapped badge.
 */
package com.dormevio.zhiyue.android.view.badge;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * A badge with the key of the count it shows: the count type, and for a column's badge the
 * column's id, and for a message button the message type.
 */
public class KeyedCountDecorator {

    final CountBadge badge;
    final int type;
    final String clipId;
    /**
     * Carried with the badge; accepts does not compare it.
     */
    final int messageType;

    public KeyedCountDecorator(CountBadge badge, int type) {
        this(badge, type, null, 0);
    }

    public KeyedCountDecorator(CountBadge badge, int type, String clipId) {
        this(badge, type, clipId, 0);
    }

    public KeyedCountDecorator(CountBadge badge, int type, String clipId, int messageType) {
        this.badge = badge;
        this.type = type;
        this.clipId = clipId;
        this.messageType = messageType;
    }

    /** A count of the type (and column, when this badge has one) is meant for this badge. */
    boolean accepts(int countType, String countClipId) {
        // Example: a badge for (38, null) takes both column "a" updates and type-wide ones, while
        // a badge for (38, "a") takes column "a" updates but not column "b" ones.
        return type == countType && (clipId == null || StringUtils.equals(clipId, countClipId));
    }

    void show(int count) {
        badge.showCount(count);
    }
}
