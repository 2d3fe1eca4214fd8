/*
 * Opens an article from a card: it turns the card's article flags into booleans, reads the ad
 * setting from the intent of the hosting activity, picks a clip id and passes them all to
 * ArticleJumper.openArticleByClip.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

public class ArticleOpener implements ArticleActivityFrame.ArticleActionListener {

	private final Activity activity;

	public ArticleOpener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void openArticle(CardMetaAtom cardMetaAtom) {
		// href, cmtAble and likeAble are true only for the value 1, so 2 counts as off, while
		// share is true for any nonzero value, negatives included.
		boolean href = cardMetaAtom.getArticle().getHref() == 1;
		boolean share = (cardMetaAtom.getArticle().getShare() != 0);
		boolean cmtAble = cardMetaAtom.getArticle().getCmtAble() == 1;
		boolean likeAble = cardMetaAtom.getArticle().getLikeAble() == 1;
		int action = cardMetaAtom.getArticle().getAction();

		// needAd comes from the activity that hosts this opener, not from the card.
		boolean needAd = ArticleJumper.getNeedAd(activity.getIntent());

		String wrmId = cardMetaAtom.getArticle().getClipId();
		// 文章没有 clipId 时，取所属 clip 的 id
		if (StringUtils.isBlank(wrmId) && cardMetaAtom.getClip() != null && cardMetaAtom.getClip().getMeta() != null)
			wrmId = cardMetaAtom.getClip().getMeta().getId();
		
		ArticleJumper.openArticleByClip(activity, "", cardMetaAtom, likeAble, share, href, cmtAble, needAd, wrmId, action);
	}
	
}
