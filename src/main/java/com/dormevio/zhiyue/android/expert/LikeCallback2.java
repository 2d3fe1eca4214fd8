/*
 * Handles the outcome of a like toggle started by LikeClickListener2. While the request runs the
 * owner's like area takes no taps; afterwards the returned agree state and count go into the
 * owner's article, the count and icon are refreshed and the article is rebound.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;

class LikeCallback2 implements LikeRequester.LikeActionCallback {
	final LikeClickListener2 parent;
	LikeCallback2(final LikeClickListener2 parent) {
		this.parent = parent;
	}
	public void onBegin() {
		// Prevents a second toggle while one is still in flight.
		parent.owner.agreeLayout.setClickable(false);
	}
	@Override
	public void onLikeResult(boolean isAgree, LikeResult result,
			Article article) {
		parent.owner.agreeLayout.setClickable(true);
		// Count is read from the returned article before the owner's stat is updated with it.
		int cnt = article.getStat().getAgrees();
		parent.owner.article.setAgreed(isAgree);
		ArticleStatBvo stat = parent.owner.article.getStat();
		stat.setAgrees(cnt);
		parent.owner.article.setStat(stat);
		parent.owner.setAgrees(cnt);
		if(isAgree) {
			parent.owner.agreeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan, 0, 0,
					0);
		}else{
			parent.owner.agreeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan_unpressed, 0, 0,
					0);
		}
		parent.owner.onBindArticle(parent.owner.article);
	}
}
