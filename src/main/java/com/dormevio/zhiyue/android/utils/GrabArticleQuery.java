/*
 * Loads an article through the grab endpoint and builds an Article from the message data as the
 * query result for ArticleActionHelper.loadArticle's callback.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class GrabArticleQuery extends QueryTask<Article> {

	final ArticleActionHelper helper;
	final String articleId;

	GrabArticleQuery(ArticleActionHelper helper, String articleId) {
		this.helper = helper;
		this.articleId = articleId;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		String json = helper.dataService.getGrabArticle(articleId);
		GrabActionMessage ga = helper.dataService.parseGrabActionMessage(json);
		if (ga == null || ga.getData() == null || ga.getCode() != 0)
			throw new Exception(helper.activity
					.getString(R.string.load_data_failed));
		queryResult.result = ArticleBuilder.make(ga.getData(), null,
				helper.app.getHtmlParserImpl(), helper.app.getZhiyueModel()
						.getMaxArticleImageWidth());
	}

}
