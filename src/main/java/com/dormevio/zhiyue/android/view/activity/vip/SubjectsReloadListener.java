/*
 * Retry callback for the topics list: a retry calls loadSubjects with a blank offset and the type
 * shared with SubjectsLoadListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

/** A tap on the load-failed view loads the first page again. */
class SubjectsReloadListener implements ArticleHost.ArticleRetryCallback {
    final OtherProfileSubjectsActivity activity;

    SubjectsReloadListener(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // The third argument is true here, as for a refresh with reload false in
        // SubjectsLoadListener.
        activity.loadSubjects("", SubjectsLoadListener.TYPE, true, false);
    }
}
