/*
 * Wraps UserPreferences so the server's splash and footer settings are read and written in one
 * place. Every call goes straight to the preferences, and this object keeps nothing itself.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.UserPreferences;

/**
 * The app's settings that the server hands out and the user's settings keep: the splash picture
 * and its link, and how the home screen lays out its footer.
 */
public class AppSettings {

    private final UserPreferences userSettings;

    public AppSettings(UserPreferences userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * The splash picture (address, size and how many seconds it shows); an empty address drops it.
     */
    public void setSplash(String url, int width, int height, int seconds) {
        // The four values are handed on together in one saveSplash call.
        userSettings.saveSplash(url, width, height, seconds);
    }

    public void setSplashLink(String linkJson) {
        userSettings.setSplashLink(linkJson);
    }

    public String getSplashLink() {
        return userSettings.getSplashLink();
    }

    /**
     * Whether the home screen's footer stays in place while the list scrolls.
     */
    public boolean isNavFooterFixed() {
        // Without a stored value the footer counts as fixed, since true is the default.
        return userSettings.getBoolean("NAV_FOOTER_FIXED", true);
    }
}
