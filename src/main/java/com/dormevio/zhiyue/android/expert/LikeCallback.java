/*
 * Handles the outcome of a like toggle started by LikeClickListener. It locks the owner's like
 * area while the request runs, then writes the returned agree state and count into the owner's
 * article, updates the shown count and icon, and rebinds the article.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;

class LikeCallback implements LikeRequester.LikeActionCallback {
	final LikeClickListener parent;
	LikeCallback(final LikeClickListener parent) {
		this.parent = parent;
	}
	public void onBegin() {
		// Blocks further taps on the like area until the result arrives.
		parent.owner.agreeLayout.setClickable(false);
	}
	@Override
	public void onLikeResult(boolean isAgree, LikeResult result,
			Article article) {
		parent.owner.agreeLayout.setClickable(true);
		// The count comes from the article returned with the result, not the owner's copy.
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
