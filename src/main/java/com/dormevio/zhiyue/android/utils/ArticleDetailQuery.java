/*
 * Fetches an article's detail JSON by id, parses it, and builds an Article as the query result
 * that reaches the callback given to ArticleActionHelper.loadArticle.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ArticleDetailQuery extends QueryTask<Article> {

	final ArticleActionHelper helper;
	final String articleId;
	final boolean fromPush;
	final int count;

	ArticleDetailQuery(ArticleActionHelper helper, String articleId,
			boolean fromPush, int count) {
		this.helper = helper;
		this.articleId = articleId;
		this.fromPush = fromPush;
		this.count = count;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		String json = helper.dataService.getArticleDetail(articleId, fromPush, count);
		VoArticleDetail detail = null;
		detail = helper.dataService.parseArticleDetail(json);

		if (detail == null)
			throw new Exception(helper.activity
					.getString(R.string.load_data_failed));
		queryResult.result = ArticleBuilder.make(detail, null,
				helper.app.getHtmlParserImpl(), helper.app.getZhiyueModel()
						.getMaxArticleImageWidth());
	}

}
