/*
 * Backs the five-argument openLinkWithToast: looks the article up by link with
 * getArticleDetailByLink, parses it, and opens it through ArticleActionHelper.openArticle.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class QuietLinkTask extends
		BaseAsyncTask<Void, Integer, VoArticleDetail> {

	final ArticleActionHelper helper;
	final String link;
	final boolean fromPush;
	final int count;
	final int action;
	final boolean replace;

	QuietLinkTask(ArticleActionHelper helper, String link, boolean fromPush,
			int count, int action, boolean replace) {
		this.helper = helper;
		this.link = link;
		this.fromPush = fromPush;
		this.count = count;
		this.action = action;
		this.replace = replace;
	}

	@Override
	protected VoArticleDetail doInBackground(Void... params) {
		String articleDetail = helper.dataService.getArticleDetailByLink(link, fromPush, count);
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
