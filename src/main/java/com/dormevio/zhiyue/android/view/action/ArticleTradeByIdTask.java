/*
 * Background query that calls the model's tradeArticleItemId with the id and force flag and stores
 * the returned ArticleBvo as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

class ArticleTradeByIdTask extends QueryTask<ArticleBvo> {

	final ArticleTradeLoader loader;
	final String id;
	final boolean force;

	ArticleTradeByIdTask(ArticleTradeLoader loader, String id, boolean force) {
		this.loader = loader;
		this.id = id;
		this.force = force;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {

		queryResult.result = loader.zhiyueModel.tradeArticleItemId(id, force);
	}

}
