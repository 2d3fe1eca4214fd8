/*
 * Starts a reply to one comment on a topic feed row. It converts the comment and builds a draft
 * labelled with the commenter's shortened name and tied to the article and comment ids. It then
 * hands the draft to the comment input bar of whichever of three known activities hosts the row;
 * any other host gets no reply.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentReplyListener implements View.OnClickListener {
	final TopicFeedHolder holder;
	final CommentBvo comment;

	CommentReplyListener(TopicFeedHolder holder, CommentBvo commentBvo) {
		this.holder = holder;
		this.comment = commentBvo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ArticleComment ct = ArticleBuilder.transform(this.comment);
		String name = ct.getUserName();
		String summary;
		// Names longer than 10 characters are cut to their first 10 plus ".."; e.g. a 14-character
		// name shows 10 characters then "..", while a 10-character name is kept whole.
		if (name.length() > 10) {
			summary = name.substring(0, 10) + "..";
		} else {
			summary = name;
		}
		CommentInputBar.CommentDraft2 commentDraft = CommentInputBar.CommentDraft2.create("回复 " + summary + "：", holder.article.getId(), holder.article.getItemId(), ct.getId());
		// Unlike CommentEntryClickListener, no area id is set on the input bar here.
		if (holder.context instanceof FixNavActivity) {
			((FixNavActivity) holder.context).getInputBar().startReply(commentDraft);
		} else if (holder.context instanceof TopicMainActivity) {
			((TopicMainActivity) holder.context).getInputBar().startReply(commentDraft);
		} else if (holder.context instanceof TopicListActivity) {
			((TopicListActivity) holder.context).getInputBar().startReply(commentDraft);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
