/*
 * Opens the creator's user-info screen, passing the id, avatar and name from the loaded article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/** The article's author name opens the author's homepage. */
class ForumAuthorClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ForumAuthorClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo creator = activity.article.getCreator();
        // A missing creator or user id makes the tap do nothing; avatar and name are passed
        // without checks and may be null.
        if (creator != null && creator.getUserId() != null) {
            OtherUserInfoIntents.startOtherUserInfo(activity, creator.getUserId(), creator.getAvatar(),
                    creator.getName(), false, false);
        }
    }
}
