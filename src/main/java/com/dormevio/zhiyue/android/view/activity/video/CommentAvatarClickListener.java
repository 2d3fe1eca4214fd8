/*
 * Opens the profile of a comment's author when the avatar is tapped, after recording a profile
 * action for that comment in ArticleStatsTracker.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

class CommentAvatarClickListener implements View.OnClickListener {

	final ArticleComment comment;
	final UserInfo user;
	final CommentListView.CommentViewHolder holder;

	CommentAvatarClickListener(CommentListView.CommentViewHolder holder, ArticleComment comment, UserInfo user) {
		this.holder = holder;
		this.comment = comment;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// Tracking runs before navigation, with the comment content type, null page and extra
		// types, and the author's user id.
		new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.COMMENT, ArticleStatsTracker.PageType.NULL,
				comment.getId(), ArticleStatsTracker.ActionType.PROFILE,
				ArticleStatsTracker.ExtraType.NULL, user.getUserId(), "");
		// The holder's outer activity starts the screen with the user's id, avatar and name, plus
		// the fixed flags false and true.
		OtherUserInfoIntents.startOtherUserInfo(holder.outer.activity, user.getUserId(),
				user.getAvatar(), user.getName(), false,
				true);
	}
}
