/*
 * Callback for a share request: on success it calls clear on the holder's static shareSNSManager
 * with the shared article's id; onBegin does nothing.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ShareResultCallback implements QueryTask.QueryCallback {
	final FeedArticleHolder2.ArticleShareListener holder;
	ShareResultCallback(FeedArticleHolder2.ArticleShareListener holder) {
		this.holder = holder;
	}
	public void onBegin() {
	}

	public void onShareResult(Exception e, ActionMessage m, int size) {
		// Success means no exception, a message and code 0; the article and its stat must also be
		// non-null before clear is called.
		if(e == null && m != null && m.getCode() == 0) {
			if(holder.articleBvo != null && holder.articleBvo.getStat()!=null){
				FeedArticleHolder2.shareSNSManager.clear(holder.articleBvo.getId());
			}
		}
	}

	@Override
	public void handle(Exception e, Object result, int requestID) {
		// The result must be an ActionMessage or this cast throws ClassCastException.
		ActionMessage msg  = (ActionMessage)result;
		onShareResult(e, msg, requestID);
	}
}
