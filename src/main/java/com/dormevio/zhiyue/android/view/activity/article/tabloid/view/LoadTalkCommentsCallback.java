package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Fills the talk screen's comment list (a later page after the first) and stores the paging cursor.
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

		// The first page (no next yet, or a reload's) replaces the items, even when empty, unlike
		// the detail screen; a later page is added after them. A load error shows no message.
		if(articleComments!=null&&articleComments.getItems()!=null){
			if(activity.next==null)
				activity.commentAdapter.setItems(articleComments.getItems());
			else
				activity.commentAdapter.addMoreData(articleComments.getItems());
			activity.next = articleComments.getNext();
		}
    }
}
