/*
 * Builds a page description for a tag and starts the main frame with it through
 * MainActivityFactory, passing the description's needLogin flag along.
 */
package com.dormevio.zhiyue.android.view.navigation.tag;

import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;

/**
 * Opens a column's feed filtered by one of its tags, in a new column page.
 */
public class TagNavigator {

    private final Context context;

    public TagNavigator(Context context) {
        this.context = context;
    }

    /**
     * @param useTagTitle the page takes the tag's name as its title; otherwise it keeps the
     *                    column's title and shows the tag's name under it
     */
    public void openTag(MainPageMeta columnMeta, String tagId, String tagName, boolean useTagTitle) {
        if (columnMeta == null) {
            return;
        }
        // Every setter below works on the object copyMeta returns; the tag and title come from the
        // arguments, and the from-menu flag is always set.
        MainPageMeta meta = columnMeta.copyMeta();
        meta.setFromMenu(true);
        meta.setTag(tagId);
        if (useTagTitle) {
            meta.setTitle(tagName);
        } else {
            meta.setClipTitle(tagName);
        }
        // startMainFrameWithFlag gets whatever needLogin the prepared meta already holds, since
        // openTag never sets it.
        MainActivityFactory.startMainFrameWithFlag(context, meta, meta.needLogin);
    }
}
