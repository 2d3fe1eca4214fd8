/*
 * Handles a provider action request for a DeleteConfirmListener. Progress shows when the request
 * begins and hides when the result arrives, and then success or error goes to the manager's
 * callback.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Turns the result of a provider action into progress and result callbacks on the owner reached
 * through parent.adapter.manager. Either listener may be null and is then skipped.
 */
class ProviderActionHandler implements QueryTask.QueryCallback {
	final DeleteConfirmListener parent;
	
	ProviderActionHandler(DeleteConfirmListener listener) {
		this.parent = listener;
	}
	
	@Override
	public void handle(Exception e, Object result, int queryId) {
		handleResult(e, (ActionMessage) result, queryId);
	}

	@Override
	public void onBegin() {
		if (this.parent.adapter.manager.progressListener != null) {
			this.parent.adapter.manager.progressListener.showProgress();
		}
	}
	
	public void handleResult(Exception e, ActionMessage message, int tag) {
		// Progress is hidden on every path, before success or error is reported.
		if (this.parent.adapter.manager.progressListener != null) {
			this.parent.adapter.manager.progressListener.hideProgress();
		}
		// Code 0 is success. Any other code passes the server's message to onError, and an
		// exception or missing message passes null, so onError must accept a null text.
		if (e == null && message != null) {
			switch (message.getCode()) {
			case 0:
				if (this.parent.adapter.manager.callback != null) {
					this.parent.adapter.manager.callback.onSuccess();
				}
				break;
			default:
				if (this.parent.adapter.manager.callback != null) {
					this.parent.adapter.manager.callback.onError(message.getMessage());
				}
				break;
			}
		} else {
			if (this.parent.adapter.manager.callback != null) {
				this.parent.adapter.manager.callback.onError(null);
			}
		}
	}
}
