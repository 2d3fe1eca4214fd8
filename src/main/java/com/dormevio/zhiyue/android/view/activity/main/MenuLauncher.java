/*
 * Declares the entry point that menus, grids and navigation bars call to open a column page, plus
 * the enum that picks the page's feed. openItem is a default method that forwards to openGridItem,
 * so implementers need only supply openGridItem.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/**
 * Opens a column (clip) page from a menu, grid or navigation bar. The data type tells the page
 * which feed it shows.
 */
public interface MenuLauncher {

    /**
     * The feed a page loads: a column's articles, a user's posts, the user's likes.
     */
    enum DataType {
        CLIP_FEED,
        USER_FEED,
        MYLIKE_FEED,
        CUTT_USER_DATA_LIKE
    }

    void openGridItem(int clipShowType, String title, DataType dataType, String clipId, String tag, String sort,
                      int iconId, boolean acceptPush, boolean single, boolean needLogin, List<ClipMeta.Tag> tags,
                      boolean isMetaTopic, Map<String, String> params);

    /**
     * Opens a navigation item; the same page as a grid item, so it goes through openGridItem.
     */
    default void openItem(int clipShowType, String title, DataType dataType, String clipId, String tag, String sort,
                          int iconId, boolean acceptPush, boolean single, boolean needLogin, List<ClipMeta.Tag> tags,
                          boolean isMetaTopic, Map<String, String> params) {
        // Every argument is passed through unchanged and in the same order, so both entry points
        // open identical pages.
        openGridItem(clipShowType, title, dataType, clipId, tag, sort, iconId, acceptPush, single, needLogin, tags,
                isMetaTopic, params);
    }
}
