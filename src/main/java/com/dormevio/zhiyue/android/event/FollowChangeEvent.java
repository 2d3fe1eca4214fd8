/*
 * Pairs a user id with a follow flag, both fixed at construction. The int is stored as passed, so
 * values other than 0 and 1 are not rejected.
 */
package com.dormevio.zhiyue.android.event;

/**
 * The signed-in user followed (1) or stopped following (0) a user.
 */
public class FollowChangeEvent {
    private final String userId;
    private final int follow;

    public FollowChangeEvent(String userId, int follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public int getFollow() {
        return follow;
    }
}
