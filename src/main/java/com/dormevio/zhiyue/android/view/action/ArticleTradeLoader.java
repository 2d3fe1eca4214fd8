/*
 * Starts one of two background trade tasks, by Article object or by id, each sharing this loader's
 * model and reporting through the given QueryCallback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

public class ArticleTradeLoader {

	/**
	 * Both task classes read the model directly from this field through their loader reference.
	 */
	final ZhiyueModel zhiyueModel;

	public ArticleTradeLoader(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void tradeArticle(Article article, boolean force,
			QueryTask.QueryCallback<ArticleBvo> callback) {
		// Each call builds and executes a new task, so concurrent calls run independently.
		new ArticleTradeTask(this, article, force).setCallback(callback).execute(new Void[0]);
	}

	public void tradeArticleById(String id, boolean force,
			QueryTask.QueryCallback<ArticleBvo> callback) {
		new ArticleTradeByIdTask(this, id, force).setCallback(callback).execute(new Void[0]);
	}

}
