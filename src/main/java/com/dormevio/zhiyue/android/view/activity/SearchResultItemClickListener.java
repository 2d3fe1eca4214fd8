/*
 * Handles taps on the search result list. Rows at indices below the result count are results, and
 * the row at exactly that count is the load-more footer. A result tap builds an Article from the
 * row's feed item, wraps it in a CardMetaAtom, records a menu-item statistic and opens it through
 * ArticleJumper with its share, link, comment and like flags. A footer tap starts another
 * SearchTask for the activity's current query. Each exit path calls onItemClickExit, so the
 * tracing enter and exit pair stays balanced.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.log.ParseErrorLog;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity.SearchTask task;
	
	SearchResultItemClickListener(SearchResultActivity.SearchTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Positions past the footer match neither branch and do nothing. For example, with 10
		// results, taps on 0 to 9 open results and a tap on 10 loads more.
		if (position < task.searchResultActivity.searchResults.size()) {

			// search result click
			FeedItemBvo bo = task.searchResultActivity.searchResults.get(position).getFeedItem();
			if (bo == null) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}

			Article a = null;
			// Any exception from building the article is reported with the article id, and the tap
			// is dropped.
			try {
				a = ArticleBuilder.make(bo.getArticle(), null, task.searchResultActivity.zhiyueApplication.getHtmlParserImpl(),
						task.searchResultActivity.zhiyueModel.getMaxArticleImageWidth());
			} catch (Exception e) {
                if(null != bo)
                    ParseErrorLog.report(bo.getArticle().getId(),e);

				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			if (a == null) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}

            CardMetaAtom meta = new CardMetaAtom(a.getItemId(), a, null,
                    4);

			// Share is on for any non-zero value, while the other flags need exactly 1.
			boolean share = a.getShare() != 0;
			boolean href = a.getHref() == 1;
			boolean cmtAble = a.getCmtAble() == 1;
			boolean likeAble = a.getLikeAble() == 1;
			int action = a.getAction();

			ZhiyueApplication application = (ZhiyueApplication) task.searchResultActivity
					.getApplication();

			String clipId = bo.getArticle().getClipId();

			// The article's own clip id wins; the feed item's clip is used only when that id is
			// blank.
			if (StringUtils.isBlank(clipId) && bo.getClip() != null) {
				clipId = bo.getClip().getClipId();
			}
			StatisticalUtil.executeTask(ActionFactory.build(ActionFactory.ActionType.MENU_ITEM, a.getId(), ActionFactory.articleType(a)));
			ArticleJumper.openArticleByClip(task.searchResultActivity,
					application.getArticleContext(), meta, likeAble, share, href,
					cmtAble, true, clipId, action);
		} else if (position == task.searchResultActivity.searchResults.size()) {

			// search more click
			task.searchResultActivity.loadMoreFooter.showLoading();
			// A new task is made each time because an AsyncTask instance can run only once.
			SearchResultActivity.SearchTask searchTask = task.searchResultActivity.new SearchTask();
			String[] params = { task.searchResultActivity.q };
			if (!(searchTask instanceof AsyncTask)) {
				searchTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) searchTask, params);
			}

		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
