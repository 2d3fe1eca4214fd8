/*
 * Routes item events on the message list to FeedItemHelper after tagging the item with statistics
 * data. entry is set to the MSG_LIST content kind and subEntry to the activity's reportType, so
 * later reporting knows the action came from this screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class MsgListItemBinder extends ItemBinder<MixFeedItemBvo> {
	final MsgListActivity activity;

	MsgListItemBinder(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(final View view, final MixFeedItemBvo feedItemBvo, final BaseCommentAdapter.ItemEvent event) {
		super.onItemAction(view, feedItemBvo, event);
		// The tags are written onto the item object itself, so they stay on it after this call
		// returns.
		feedItemBvo.entry = ArticleStatsTracker.ContentTypeKind.MSG_LIST;
		feedItemBvo.subEntry = activity.reportType;
		new FeedItemHelper(activity).handleItemAction(view, feedItemBvo, event, null);
	}
}
