/*
 * Starts a like toggle for the holder's current article on click, with the outcome going to
 * LikeCallback2 rather than LikeCallback.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener2 implements View.OnClickListener{
	final FeedArticleHolder2 owner;
	final Context context;
	final MixFeedItemBvo item;
	
	LikeClickListener2(final FeedArticleHolder2 owner, Context mContext, MixFeedItemBvo item) {
		this.owner = owner;
		this.context = mContext;
		this.item = item;
	}
	
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Each click builds its own requester from the model held statically on MixFeedUserHolder.
		LikeRequester like = new LikeRequester(context, MixFeedUserHolder.zhiyueModel, null, new LikeCallback2(this));
		// Area id falls back to "0" when the feed item has no area description; otherwise the
		// description's id is sent.
		like.toggleLike(owner.buildArticle(owner.article), item.getAreaDesc()==null?"0":item.getAreaDesc().getAreaId());
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
