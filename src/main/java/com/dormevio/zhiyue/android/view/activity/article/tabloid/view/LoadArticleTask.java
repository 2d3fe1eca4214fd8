/*
 * Background query that fetches the detail JSON for the activity's current tabloidArticle id
 * through zhiyueModel. It parses that JSON into a TabloidArticleBean for the QueryTask result.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.service.TabloidArticleService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

class LoadArticleTask extends QueryTask<TabloidArticleBean>{

    final TabloidArticleDetailActivity activity;
   LoadArticleTask(TabloidArticleDetailActivity activity){
        super();
       this.activity = activity;
    }

    @Override
    protected void query(QueryTask<TabloidArticleBean>.QueryResult result) throws Exception {
        // Any failure in fetching or parsing goes into result.e instead of being thrown.
        // tabloidArticle must already be set, since its id is read here; a null one ends up as the
        // caught exception.
        try {
            String jsonData = activity.zhiyueModel.getTabloidArticleDetail(String.valueOf(activity.tabloidArticle.getArticleId()));
            TabloidArticleBean articleBean = new TabloidArticleService(activity.zhiyueModel).parseArticleDetail(jsonData);
            result.result = articleBean;
        } catch (Exception e) {
            result.e = e;
        }
    }
}
