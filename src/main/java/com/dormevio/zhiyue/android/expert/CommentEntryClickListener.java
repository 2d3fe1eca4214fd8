/*
 * Handles a tap on a feed row's comment button. With no comments it starts an inline reply in the
 * hosting activity's comment input bar, or it opens the article when the host has no such bar;
 * otherwise it opens the article's comment list. The count is fixed when FeedArticleHolder binds
 * the row, so a later change in the count needs a rebind.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentEntryClickListener implements View.OnClickListener {
	final FeedArticleHolder feed;
	final int commentCount;
	final Context context;

	CommentEntryClickListener(FeedArticleHolder feed, int i, Context context) {
		this.feed = feed;
		this.commentCount = i;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		new ArticleStatsTracker().record(ArticleStatsTracker.ReplyMenuType.REPLY);

		if (commentCount == 0) {
			// The draft carries the article id, the item id and "0" as its last argument, where
			// CommentReplyListener passes a comment id.
			CommentInputBar.CommentDraft2 commentDraft = CommentInputBar.CommentDraft2.create("回复楼主：", this.feed.article.getId(), this.feed.article.getItemId(),
					"0");
			String areaId;
			// The area id falls back to "0" when the feed item or its area description is missing.
			if (feed.feedItem != null && feed.feedItem.getAreaDesc() != null) {
				areaId = feed.feedItem.getAreaDesc().getAreaId();
			} else {
				areaId = "0";
			}

			if (context instanceof FixNavActivity) {
				CommentInputBar inputBar = ((FixNavActivity) context).getInputBar();
				inputBar.setAreaId(areaId);
				inputBar.startReply(commentDraft);
			} else if (context instanceof TopicMainActivity) {
				CommentInputBar inputBar = ((TopicMainActivity) context).getInputBar();
				inputBar.setAreaId(areaId);
				inputBar.startReply(commentDraft);
			} else if (context instanceof TopicListActivity) {
				CommentInputBar inputBar = ((TopicListActivity) context).getInputBar();
				inputBar.setAreaId(areaId);
				inputBar.startReply(commentDraft);
			} else {
				// Hosts other than the three activities with an input bar get the full article
				// page instead.
				feed.openArticle(context, this.feed.article, true);
			}
		} else {
			feed.openArticleComments(context, this.feed.article, true);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
