/*
 * Fetches a tabloid article by id and opens the matching screen itself instead of returning a
 * result. A server result of 0 with an article starts the detail screen with autoLike; a result of
 * 1 starts the empty screen with qrcId. It reads the app model, the data service and the activity
 * from the ArticleActionHelper that created it, and builds the card much as openArticle does.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleEmptyActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

class TabloidArticleQuery extends QueryTask<TabloidArticleBean> {

	final ArticleActionHelper helper;
	final String tabloidId;
	final boolean autoLike;
	final String qrcId;

	TabloidArticleQuery(ArticleActionHelper helper, String tabloidId,
			boolean autoLike, String qrcId) {
		this.helper = helper;
		this.tabloidId = tabloidId;
		this.autoLike = autoLike;
		this.qrcId = qrcId;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		String tabloidJson = helper.app.getZhiyueModel().getTabloidArticleDetail(tabloidId);
		TabloidArticleBean tabloidArticleBean = helper.dataService.parseTabloidArticle(tabloidJson);

		// A null parse result shows the toast here and also throws with the same message.
		if (tabloidArticleBean == null) {
			ToastHelper.showToastResource(helper.activity,
					R.string.load_data_failed);
			throw new Exception(helper.activity
					.getString(R.string.load_data_failed));
		}
		// Any other result value, or a result of 0 with a null article, falls through and opens
		// nothing, with no toast.
		if (tabloidArticleBean.getResult() == 0
				&& tabloidArticleBean.getArticle() != null) {
			Article article = ArticleBuilder.make(
					tabloidArticleBean.getArticle(), null,
					helper.app.getHtmlParserImpl(), helper.app.getZhiyueModel()
							.getMaxArticleImageWidth());
			if (article != null) {
				// Unlike ArticleActionHelper.openArticle, no LinkParam or feed item is set on the
				// card, only the subject id when present.
				CardMetaAtom cardMetaAtom = new CardMetaAtom(
						article.getItemId(), article, null, 0);
				SubjectArticleInfo subjectInfo = article
						.getSubjectInfo();
				if (subjectInfo != null) {
					cardMetaAtom.setSubjectId(subjectInfo.getSubjectId());
				}
				ZhiyueApplication.instance.getDataStatistic()
						.setCurrentArticle("article_link");
				TabloidArticleDetailActivity.start(
						helper.activity, cardMetaAtom, tabloidArticleBean,
						autoLike);
			} else {
				ToastHelper.showToastResource(helper.activity,
						R.string.make_article_data_failed);
			}

		} else if (tabloidArticleBean.getResult() == 1) {
			TabloidArticleEmptyActivity.start(helper.activity,
					qrcId);
		}
	}

}
