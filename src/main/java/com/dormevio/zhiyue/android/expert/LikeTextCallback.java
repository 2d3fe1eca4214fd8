/*
 * Handles the outcome of a like toggle started by LikeTextClickListener. It locks that listener's
 * text view during the request, then writes the returned agree state and count into the owner's
 * article, switches the icon on the text view and rebinds. Unlike LikeCallback it does not call
 * the owner's setAgrees.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;

class LikeTextCallback implements LikeRequester.LikeActionCallback {
	final LikeTextClickListener parent;
	LikeTextCallback(final LikeTextClickListener parent) {
		this.parent = parent;
	}
	public void onBegin() {
		parent.likeText.setClickable(false);
	}
	@Override
	public void onLikeResult(boolean isAgree, LikeResult result,
			Article article) {
		parent.likeText.setClickable(true);
		// The count is taken from the returned article, not the owner's copy.
		int cnt = article.getStat().getAgrees();
		parent.owner.article.setAgreed(isAgree);
		ArticleStatBvo stat = parent.owner.article.getStat();
		stat.setAgrees(cnt);
		parent.owner.article.setStat(stat);
		if(isAgree) {
			parent.likeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan, 0, 0,
					0);
		}else{
			parent.likeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan_unpressed, 0, 0,
					0);
		}
		parent.owner.onBindArticle(parent.owner.article);
	}
}
