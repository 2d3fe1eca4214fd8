/*
 * Stores whatever winners list it receives in the new forum activity's winners field, replacing
 * the previous list; a null list is stored as null.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/** Keeps the winners of the last comment page on the new forum screen. */
class WinnersListCallback implements ArticleForumNewActivity.ListCallback {
    final ArticleForumNewActivity activity;

    WinnersListCallback(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setList(List<GrabWinnerMeta> list) {
        activity.winners = list;
    }
}
