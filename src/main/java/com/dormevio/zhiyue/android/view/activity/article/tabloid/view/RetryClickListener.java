/*
 * On click, reads the NORMAL_ARTICLE_ID extra from the empty-article screen's intent and asks
 * ArticleActionHelper to load that article, with RetryArticleCallback handling the result. A
 * missing intent or a blank id shows a data-error toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

	final TabloidArticleEmptyActivity activity;
	RetryClickListener(TabloidArticleEmptyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		if(activity.getIntent()!=null){
			String articleId = activity.getIntent().getStringExtra("NORMAL_ARTICLE_ID");
			if(StringUtils.isNotBlank(articleId)){
				// The same helper instance is handed to the callback, so the callback works with
				// the helper that made the request.
				ArticleActionHelper helper = new ArticleActionHelper(activity.getActivity());
				helper.loadArticle(articleId, new RetryArticleCallback(activity, helper));
			}else{
				activity.showToast("数据错误");
			}
		}else{
			activity.showToast("数据错误");
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
