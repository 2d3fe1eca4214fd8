/*
 * On a click, records a PROFILE action for the current article and its author through
 * ArticleStatsTracker, then opens that author's profile page. It reads articleBvo and user from
 * the VideoDetailActivity, so both must be set before the view is clicked. Tracking happens before
 * navigation.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoDetailAuthorClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    VideoDetailAuthorClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();
        articleStatsTracker.track(ArticleStatsTracker.ContentTypeKind.ARTICLE, ArticleStatsTracker.PageType.NULL,
                activity.articleBvo.getId(), ArticleStatsTracker.ActionType.PROFILE, ArticleStatsTracker.ExtraType.NULL,
                activity.user.getUserId(), "");
        OtherUserInfoIntents.startOtherUserInfo(activity.getActivity(), activity.user.getUserId(),
                activity.user.getAvatar(), activity.user.getName(), false,
                true);
    }
}
