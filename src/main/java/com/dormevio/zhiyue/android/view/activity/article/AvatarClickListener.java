package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;

/**
 * An avatar of the users who answered: the list of those users.
 */
class AvatarClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    AvatarClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.article != null) {
            ArticleAgreeUsersActivity.start(activity, activity.article.getId(), 1);
        }
    }
}
