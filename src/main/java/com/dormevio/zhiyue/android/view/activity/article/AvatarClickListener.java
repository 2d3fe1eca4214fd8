/*
 * Opens HelpArticleUsersActivity for the current article when an avatar in the sharers' row is
 * tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;

/**
 * An avatar of the users who shared the question to find answers: the list of those users.
 */
class AvatarClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    AvatarClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the article has been set, the tap does nothing.
        if (activity.article != null) {
            HelpArticleUsersActivity.launch(activity, activity.article.getId());
        }
    }
}
