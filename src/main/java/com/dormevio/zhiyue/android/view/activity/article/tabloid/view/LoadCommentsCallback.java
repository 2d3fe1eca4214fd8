/*
 * Stops both spinners first on every result. A failure with no data then shows a toast with the
 * exception message. A non-empty page is appended to commentAdapter, and its next cursor is stored
 * in the activity for the following request.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Adds a later page to the detail screen's comment list and stores the paging cursor.
 */
class LoadCommentsCallback implements QueryTask.QueryCallback<ArticleComments>{

    final TabloidArticleDetailActivity activity;
   LoadCommentsCallback(TabloidArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, ArticleComments articleComments, int what) {
        onCommentsLoaded(e, articleComments, what);
    }

    @Override
    public void onBegin() {

    }

    public void onCommentsLoaded(Exception e, final ArticleComments articleComments, int what){
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        // If both an exception and data arrive, the data is used and no toast is shown.
        if(e!=null&&articleComments==null){
        	activity.showToast("获取数据失败"+e.getMessage());
        }else if(articleComments!=null && articleComments.getItems()!=null&&articleComments.getItems().size()>0) {
        	activity.commentAdapter.addMoreData(articleComments.getItems());
        	activity.next = articleComments.getNext();
        }
    }
}
