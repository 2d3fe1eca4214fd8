/*
 * BadgeManager calls showCount, through KeyedCountDecorator, with every count for the badge's key.
 */
package com.dormevio.zhiyue.android.view.badge;

/**
 * A view that shows a new-count: a dot, a number, a capped number or avatars. A count of 0 or
 * less hides it.
 */
public interface CountBadge {
    void showCount(int count);
}
