/*
 * Gives background jobs the signed-in user's token and id, reading each afresh on every call from
 * the settings and the user manager it was given, so nothing is cached here.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.utils.UserPreferences;

/**
 * The signed-in user's session as the background jobs see it: the token that the API calls carry,
 * kept in the user's settings so it outlives the process.
 */
public class UserSession {

    private final UserPreferences userPreferences;
    private final UserManager userManager;

    public UserSession(UserPreferences userPreferences, UserManager userManager) {
        this.userPreferences = userPreferences;
        this.userManager = userManager;
    }

    /**
     * The stored token, or null while nobody is signed in.
     */
    public String getToken() {
        return userPreferences.getUserToken();
    }

    /**
     * Comes from the user manager, not from the stored settings as the token does.
     */
    public String getUserId() {
        return userManager.getUserId();
    }
}
