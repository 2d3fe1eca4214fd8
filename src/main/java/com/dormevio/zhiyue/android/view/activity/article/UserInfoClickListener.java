/*
 * Opens the asker's profile from the question row, using the activity's creatorInfo for id, avatar
 * and name.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/**
 * The asker's row in the question: the asker's profile.
 */
class UserInfoClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    UserInfoClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without creator info or a user id, the click does nothing; the two false flags are
        // passed to startOtherUserInfo as they stand.
        if (activity.creatorInfo != null && activity.creatorInfo.getUserId() != null) {
            OtherUserInfoIntents.startOtherUserInfo(activity, activity.creatorInfo.getUserId(),
                    activity.creatorInfo.getAvatar(), activity.creatorInfo.getName(), false, false);
        }
    }
}
