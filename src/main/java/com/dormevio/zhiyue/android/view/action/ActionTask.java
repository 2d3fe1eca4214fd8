/*
 * Runs a subclass's performAction on the background thread and passes the outcome to an optional
 * callback. onPreExecute calls onBegin before the work starts. doInBackground stores any exception
 * from performAction in an ActionTaskResult instead of letting it escape. deliverResult then hands
 * the error and the message to handle together, so a failure arrives as a non-null error with a
 * null message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

public abstract class ActionTask extends BaseAsyncTask<Void, Void, ActionTask.ActionTaskResult> {

	ActionTaskCallback callback;

	public interface ActionTaskCallback {
		public void onBegin();
		public void handle(Exception error, ActionMessage actionMessage);
	}

	public ActionTask setCallback(ActionTaskCallback callback) {
		this.callback = callback;
		return this;
	}

	class ActionTaskResult {
		Exception error;
		ActionMessage actionMessage;
	}

	@Override
	protected ActionTaskResult doInBackground(Void... params) {
		ActionTaskResult result = new ActionTaskResult();
		try {
			result.actionMessage = performAction();
		} catch (Exception e) {
			result.error = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(ActionTaskResult result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callback != null) {
			callback.onBegin();
		}
	}

	/**
	 * Protected, so a subclass may override it or call it with a result it built itself; with no
	 * callback set, the result is dropped.
	 */
	protected void deliverResult(ActionTaskResult result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.handle(result.error, result.actionMessage);
		}
	}

	protected abstract ActionMessage performAction() throws Exception;
}
