/*
 * Click handler that toggles the like on the holder's article and hands its own text view on to
 * LikeTextCallback, which locks and re-icons that view.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeTextClickListener implements View.OnClickListener{
	final FeedArticleHolder2 owner;
	final Context context;
	final MixFeedItemBvo item;
	/**
	 * Kept so the callback acts on this exact view, not on the view passed to onClick.
	 */
	final TextView likeText;
	
	LikeTextClickListener(final FeedArticleHolder2 owner,
			Context mContext, TextView likeText, MixFeedItemBvo item) {
		this.owner = owner;
		this.context = mContext;
		this.likeText = likeText;
		this.item = item;
	}
	
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		LikeRequester like = new LikeRequester(context, MixFeedUserHolder.zhiyueModel, null, new LikeTextCallback(this));
		// Area id falls back to "0" when the feed item has no area description.
		like.toggleLike(owner.buildArticle(owner.article), item.getAreaDesc()==null?"0":item.getAreaDesc().getAreaId());
		NBSEventTraceEngine.onClickEventExit();
	}

}
