/*
 * Handles a tap on a whole article row. It opens the article, sends an entry statistic chosen by
 * the feed item's origin, and notifies the holder's comment handler. A per-holder debounce stops
 * repeat opens of the same article, and the last opened id and click time are stored on the
 * holder, so they carry over when that holder is rebound. A feed-view record is sent on every tap,
 * whether or not the debounce skipped the open.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener2 implements View.OnClickListener {
	final FeedArticleHolder feed;
	final Context context;
	final MixFeedItemBvo feedItem;
	final TopicListBean topic;

	ArticleItemClickListener2(FeedArticleHolder feed, Context context, MixFeedItemBvo feedItemBvo, TopicListBean subject) {
		this.feed = feed;
		this.context = context;
		this.feedItem = feedItemBvo;
		this.topic = subject;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		long clickTime = System.currentTimeMillis();
		// Skips the open when this holder opened the same article less than 3000 ms ago; e.g. taps
		// at 10000 and 12500 ms on one article open it once, while a tap at 13000 ms, or a tap on
		// a different article, opens again.
		if (!StringUtils.equals(feed.defaultId, feed.article.getId()) || clickTime - feed.time >= 3000) {

			feed.defaultId = feed.article.getId();
			feed.time = clickTime;

			feed.openArticleFromFeed(context, this.feedItem, feed.article, false, feed.options);

			String from = feedItem.getFrom();
			if (StringUtils.equals(from, "hotArticle")) {
				StatisticalUtil.executeIuTask(ActionFactory.buildEntryEvent(ActionFactory.EventEntry.TRENDINGLIST, feed.article.getItemId(),
						this.feedItem.getPostion(), ActionFactory.buildStatExtra(this.feed.article)));
			} else if (StringUtils.equals(from, "profile")) {
				UserInfo user = this.feed.article.getCreator();
				String userId = (user != null) ? user.getUserId() : "";
				ZhiyueModel zhiyueModel = ZhiyueApplication.getApp().getZhiyueModel();
				// The profile entry type is VIPCENTER_OTHER when the creator's id matches the
				// logged-in user's id, otherwise USER_ACTIVITYS.
				StatisticalUtil.executeIuTask(ActionFactory.buildEntryEvent(
						StringUtils.equals(userId, zhiyueModel.getUserId()) ? ActionFactory.EventEntry.VIPCENTER_OTHER
								: ActionFactory.EventEntry.USER_ACTIVITYS,
						this.feed.article.getItemId(), this.feedItem.getPostion(), ActionFactory.buildStatExtra(this.feed.article)));
			} else if (StringUtils.equals(from, "from_article_posts")) {
				StatisticalUtil.executeIuTask(ActionFactory.buildEntryEvent(ActionFactory.EventEntry.ARTICLEPOSTLIST, this.feed.article.getItemId(),
						this.feedItem.getPostion(), ActionFactory.buildStatExtra(this.feed.article)));
			} else {
				// Any other origin is recorded as a clip event using the topic's clip id and
				// subject id.
				StatisticalUtil.executeIuTask(ActionFactory.buildClipEvent(this.topic.getClipId(), this.feed.article.getItemId(), this.feedItem.getPostion(),
						this.topic.getSubjectId()));
			}
			if (this.feed.commentHandler != null) {
				this.feed.commentHandler.onItemClick(this.feedItem);
			}
		}

		// Runs outside the debounce, so every tap on an item with feed info records a view.
		if (feedItem.getFeedInfo() != null) {
			FeedInfoBvo feedInfo = feedItem.getFeedInfo();
			StatisticalUtil.recordFeedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
					topic.getArticleBvo() != null ? topic.getArticleBvo().getId() : "", "2");
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
