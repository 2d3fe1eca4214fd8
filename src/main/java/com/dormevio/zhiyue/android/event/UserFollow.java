/*
 * Pairs a user id with an int follow value; both are set at construction and read through getters.
 */
package com.dormevio.zhiyue.android.event;

public class UserFollow {
    String userId;
    int follow;

    public UserFollow(String userId, int follow) {
        this.follow = follow;
        this.userId = userId;
    }

    public int getFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }
}
