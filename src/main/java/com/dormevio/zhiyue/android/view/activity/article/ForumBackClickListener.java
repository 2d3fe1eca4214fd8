/*
 * Finishes the forum activity when its back button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/** The header's back button closes the article. */
class ForumBackClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ForumBackClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
