package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Fills the talk screen's comment list and stores the paging cursor.
 */
class LoadTalkCommentsCallback implements QueryTask.QueryCallback<ArticleComments>{

    final TabloidCommentTalkActivity activity;
    LoadTalkCommentsCallback(TabloidCommentTalkActivity activity){
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, ArticleComments articleComments, int what) {
        onCommentsLoaded(e, articleComments, what);
    }

    @Override
    public void onBegin() {

    }

    public void onCommentsLoaded(Exception e, ArticleComments articleComments, int what){
		activity.refreshLayout.stopLoadMore();
		activity.refreshLayout.stopRefresh();

		// An empty non-null list still replaces the items, unlike the detail screen. A load error
		// shows no message.
		if(articleComments!=null&&articleComments.getItems()!=null){
			activity.next = articleComments.getNext();
			activity.commentAdapter.setItems(articleComments.getItems());
		}
    }
}
