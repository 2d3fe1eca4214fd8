/*
 * Re-enables the tapped follow view once the follow request returns, and switches the shared
 * header presenter to its followed look only when there was no exception and the result code is 0.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class AttentionCallback implements QueryTask.QueryCallback {
	
	final TopicHeaderPresenter header;

	final View view;

	AttentionCallback(TopicHeaderPresenter topicHeaderPresenter,
			View currentView) {
		header = topicHeaderPresenter;
		view = currentView;
	}

	@Override
	public void handle(Exception ex, Object result, int total) {
		onAttentionResult(ex, (VoActionResult) result, total);
	}

	@Override
	public void onBegin() {
	}

	public void onAttentionResult(Exception ex, VoActionResult result, int total) {
		// This runs before any check, on success and failure alike, to undo the
		// setClickable(false) that followTopic set before starting the request.
		view.setClickable(true);

		if (ex == null && result != null) {
			if (result.getResult() == 0) {
				header.updateAttentionState(true);
			}
		}
	}

}
