/*
 * Forwards the report tap to the forum screen's informArticle.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/** The header's report button opens the inform screen for this article. */
class ForumInformClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ForumInformClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.informArticle();
    }
}
