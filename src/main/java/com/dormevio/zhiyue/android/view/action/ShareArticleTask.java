/*
 * Reports an article share through the owner's model, passing the article id, its target, the
 * share target, text, platform, share type and extra string. It stores the returned action message
 * as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ShareArticleTask extends QueryTask<ActionMessage> {
	final UserSignHelper owner;
	final String articleId;
	final String articleTarget;
	final String target;
	final String text;
	final String sharePlatform;
	final int shareType;
	final String shareExtra;

	ShareArticleTask(UserSignHelper owner, String articleId, String articleTarget,
					 String target, String text, String sharePlatform, int shareType,
					 String shareExtra) {
		this.owner = owner;
		this.articleId = articleId;
		this.articleTarget = articleTarget;
		this.target = target;
		this.text = text;
		this.sharePlatform = sharePlatform;
		this.shareType = shareType;
		this.shareExtra = shareExtra;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult r) throws Exception {
		// Argument order matters here: the int share type comes before the extra string, matching
		// this shareArticle overload.
		r.result = owner.zhiyueModel.shareArticle(articleId, articleTarget,
				target, text, sharePlatform, shareType, shareExtra);
	}

}
