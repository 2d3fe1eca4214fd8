/*
 * Supplies EditTextLoader's query step: it fetches the editable text of the article with the
 * stored id from the loader's model.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;

class EditTextQueryTask extends EditTextLoader.EditTextTask {
	final EditTextLoader loader;
	final String articleId;

	EditTextQueryTask(EditTextLoader loader, String articleId) {
		loader.super();
		this.loader = loader;
		this.articleId = articleId;
	}

	@Override
	protected ArticleEditText queryEditText() throws Exception {
		return loader.zhiyueModel.getEditTextArticle(articleId);
	}
}
