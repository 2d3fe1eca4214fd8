/*
 * Reports an article share through the owner's model, passing the article id, its target, the
 * share target, text, platform, source and share type. It stores the returned action message as
 * the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ShareArticleByCountTask extends QueryTask<ActionMessage> {
	final UserSignHelper owner;
	final String articleId;
	final String articleTarget;
	final String target;
	final String text;
	final String sharePlatform;
	final String shareSource;
	final int shareType;

	ShareArticleByCountTask(UserSignHelper owner, String articleId,
			String articleTarget, String target, String text,
			String sharePlatform, String shareSource, int shareType) {
		this.owner = owner;
		this.articleId = articleId;
		this.articleTarget = articleTarget;
		this.target = target;
		this.text = text;
		this.sharePlatform = sharePlatform;
		this.shareSource = shareSource;
		this.shareType = shareType;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult r) throws Exception {
		// This shareArticle overload takes the source before the int share type and has no extra
		// string.
		r.result = owner.zhiyueModel.shareArticle(articleId, articleTarget,
				target, text, sharePlatform, shareSource, shareType);
	}
}
