/*
 * Commits one key/value setting through the model on a background task and hands the outcome to a
 * handler. doInBackground calls commitSetting, which catches any exception into a SettingResult
 * next to the action message. onPostExecute then passes that result to deliverResult, which calls
 * the handler with both fields.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class SettingCommitTask extends BaseAsyncTask {

	public static interface SettingResultHandler {
		void handle(Exception e, ActionMessage actionMessage);
	}

	public static class SettingResult {
		Exception e;
		ActionMessage actionMessage;
	}

	final ZhiyueModel zhiyueModel;
	final String key;
	final String value;

	/**
	 * Package-visible and null until assigned; deliverResult skips the handler when it is unset.
	 */
	SettingResultHandler listener;

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object[] params) throws HttpException,
			ApiException {
		return commitSetting((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((SettingResult) result);
	}

	public SettingCommitTask(ZhiyueModel zhiyueModel, String key, String value) {
		this.zhiyueModel = zhiyueModel;
		this.value = value;
		this.key = key;
	}

	/**
	 * Turns a boolean into a value string: true gives "1" and false gives "0".
	 */
	public static String toFlag(boolean value) {
		return value ? "1" : "0";
	}

	protected SettingResult commitSetting(Void... params) {
		SettingResult r = new SettingResult();
		try {
			r.actionMessage = zhiyueModel.commitSetting(key, value);
		} catch (Exception e) {
			r.e = e;
		}
		return r;
	}

	protected void deliverResult(SettingResult result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.handle(result.e, result.actionMessage);
	}
}
