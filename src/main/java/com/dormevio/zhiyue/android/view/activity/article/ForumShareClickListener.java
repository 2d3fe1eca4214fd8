/*
 * Forwards the share tap to the forum screen's onShareClick.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/** The header's share button opens the share panel for this article. */
class ForumShareClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ForumShareClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick();
    }
}
