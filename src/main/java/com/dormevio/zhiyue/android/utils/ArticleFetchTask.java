/*
 * Runs ArticleActionHelper.openLink's fetch: it gets and parses the article detail for the id,
 * hands the result to the helper's seven-argument openArticle, then notifies the helper's
 * finishCallback. All fields are copied from openLink's arguments.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class ArticleFetchTask extends BaseAsyncTask<Void, Integer, VoArticleDetail> {

	final ArticleActionHelper helper;
	final String articleId;
	final boolean fromPush;
	final int count;
	final int action;
	final boolean replace;
	final boolean addHist;
	final int requestCode;
	final String pagePath;
	final long atCommentId;

	ArticleFetchTask(ArticleActionHelper helper, String articleId,
			boolean fromPush, int count, int action, boolean replace,
			boolean addHist, int requestCode, String pagePath, long atCommentId) {
		this.helper = helper;
		this.articleId = articleId;
		this.fromPush = fromPush;
		this.count = count;
		this.action = action;
		this.replace = replace;
		this.addHist = addHist;
		this.requestCode = requestCode;
		this.pagePath = pagePath;
		this.atCommentId = atCommentId;
	}

	@Override
	protected VoArticleDetail doInBackground(Void... params) {
		Logger.log("18、ArticleJumper doInBackground");
		String articleDetail = helper.dataService.getArticleDetail(articleId, fromPush, count);
		VoArticleDetail detail = null;
		try {
			detail = helper.dataService.parseArticleDetail(articleDetail);
		} catch (ApiException e) {
			Logger.log("18、ArticleJumper doInBackground parserException");
			detail = null;
		}
		return detail;
	}

	@Override
	protected void onPostExecute(VoArticleDetail detail) {
		super.onPostExecute(detail);
		Logger.log("19、ArticleJumper onPostExecute");
		helper.openArticle(detail, action, replace, addHist, requestCode, pagePath, atCommentId);
		if (null != helper.finishCallback)
			helper.finishCallback.onFinish();
	}

}
