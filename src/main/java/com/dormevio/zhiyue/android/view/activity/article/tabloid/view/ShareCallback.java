/*
 * Handles the reply to the share-record request. It acts only on success (no error and a message
 * with code 0) and only when an article with stats is present. It then clears the share manager's
 * entry for the article id and adds one to the local share count.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ShareCallback implements QueryTask.QueryCallback<ActionMessage> {
	final TabloidShareListener owner;
	ShareCallback(TabloidShareListener owner){
		this.owner = owner;
	}

	@Override
	public void handle(Exception e, ActionMessage message, int what) {
		onShareResult(e, message, what);
	}

	@Override
	public void onBegin() {

	}


	public void onShareResult(Exception e, ActionMessage am, int what) {
		// Failures are dropped silently and the count stays as is.
		if (e == null && am != null && am.getCode() == 0) {
			if (owner.activity.article != null && owner.activity.article.getStat() != null) {
				owner.activity.shareSNSManager.clear(owner.activity.article.getId());
				owner.activity.article.getStat().setShareCount(owner.activity.article.getStat().getShareCount() + 1);
			}
		}
	}
}
