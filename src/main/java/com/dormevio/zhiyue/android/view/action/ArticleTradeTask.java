/*
 * Background query that hands the whole Article and the force flag to the model's tradeArticle and
 * stores the returned ArticleBvo as the result; it is the object-based counterpart of
 * ArticleTradeByIdTask.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;

class ArticleTradeTask extends QueryTask<ArticleBvo> {

	final ArticleTradeLoader loader;
	final Article article;
	final boolean force;

	ArticleTradeTask(ArticleTradeLoader loader, Article article, boolean force) {
		this.loader = loader;
		this.article = article;
		this.force = force;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {

		queryResult.result = loader.zhiyueModel.tradeArticle(article, force);
	}

}
