/*
 * Receives the article-detail query result and first stops both refresh-layout spinners. On a
 * valid article it stores the article and starts the comment load. Otherwise it opens the
 * empty-article screen for articleId and closes this one.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

class LoadArticleCallback implements QueryTask.QueryCallback<TabloidArticleBean>{
	final TabloidArticleDetailActivity activity;
	LoadArticleCallback(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, TabloidArticleBean articleBean, int what) {
		onArticleLoaded(e, articleBean, what);
	}

	@Override
	public void onBegin() {

	}

	public void onArticleLoaded(Exception e, TabloidArticleBean articleBean, int what){
		activity.refreshLayout.finishRefresh();
		activity.refreshLayout.finishLoadMore();
		// Result code 0 with an article continues, while code 1 or a null bean goes to the empty
		// screen. Any other code, or 0 without an article, does nothing beyond stopping the
		// spinners.
		if(null!=articleBean){
			if(articleBean.getResult()==0&&articleBean.getArticle()!=null){
				activity.tabloidArticle = articleBean;
				// Comments are requested only once a valid article has been stored.
				activity.loadComments();
			}else if(articleBean.getResult()==1){
				TabloidArticleEmptyActivity.start(activity.getActivity(), activity.articleId);
				activity.finish();
			}
		}else{
			TabloidArticleEmptyActivity.start(activity.getActivity(),activity.articleId);
			activity.finish();
		}
	}
}
