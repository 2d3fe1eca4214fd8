/*
 * Backs one openLinkWithToast overload: fetches article detail through getArticleDetail with the
 * given string as the article id, then opens the result through ArticleActionHelper.openArticle.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class LinkLoadTask extends BaseAsyncTask<Void, Integer, VoArticleDetail> {

	final ArticleActionHelper helper;
	final String articleId;
	final boolean fromPush;
	final int count;
	final int action;
	final boolean replace;

	LinkLoadTask(ArticleActionHelper helper, String articleId,
			boolean fromPush, int count, int action, boolean replace) {
		this.helper = helper;
		this.articleId = articleId;
		this.fromPush = fromPush;
		this.count = count;
		this.action = action;
		this.replace = replace;
	}

	@Override
	protected VoArticleDetail doInBackground(Void... params) {
		String articleDetail = helper.dataService.getArticleDetail(articleId, fromPush, count);
		VoArticleDetail detail = null;
		try {
			detail = helper.dataService.parseArticleDetail(articleDetail);
		} catch (ApiException e) {
			detail = null;
		}

		return detail;
	}

	@Override
	protected void onPostExecute(VoArticleDetail detail) {
		super.onPostExecute(detail);
		helper.openArticle(detail, action, replace);
	}

}
