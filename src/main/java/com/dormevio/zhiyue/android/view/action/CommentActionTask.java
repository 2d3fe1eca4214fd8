/*
 * Sends one comment action on a background thread through the model, identified by type and
 * comment id, with an optional message. It reports 0 for success or -1 otherwise to a
 * CommentCallback on the main thread. Callers build the task, attach a callback with the chainable
 * setter, then execute it.
 */
package com.dormevio.zhiyue.android.view.action;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class CommentActionTask extends
		BaseAsyncTask<Void, Void, Integer> {
	ZhiyueModel zhiyueModel;
	int type;
	String commentId;
    private String message;
	Context context;

	CommentCallback callback;

	public CommentActionTask setCallback(CommentCallback callback) {
		this.callback = callback;
		return this;
	}

	public CommentActionTask(Context context, String commentId, int type,
			ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.context = context;
		this.type = type;
		this.commentId = commentId;
        // The short constructor sends an empty message rather than null.
        message = "";
	}

    public CommentActionTask(Context context, String commentId, int type, String message,
                             ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        this.context = context;
        this.type = type;
        this.commentId = commentId;
        this.message = message;
    }

	@Override
	protected Integer doInBackground(Void... params) {
		ActionMessage actionMessage;
		try {
			actionMessage = zhiyueModel.infoComment(commentId, type, message);
			// Success requires a non-null reply whose code is 0. Any other code, a null reply, an
			// HttpException or an ApiException all fall through to -1.
			if (actionMessage != null && actionMessage.getCode() == 0) {
				return 0;
			}
		} catch (HttpException hE) {

		} catch (ApiException e) {

		}
		return -1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Without a callback the result is dropped.
		if (callback != null) {
			callback.onResult(result);
		}
	}

	public interface CommentCallback {
		void onResult(Integer result);
	}

}
