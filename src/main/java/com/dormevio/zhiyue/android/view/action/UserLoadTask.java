/*
 * Loads one user by id in the background with zhiyueModel.queryUser and reports to an optional
 * UserLoadCallback. onBeginLoad runs in onPreExecute, then handle receives the error or the user
 * in onPostExecute.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

public class UserLoadTask extends BaseAsyncTask<Void, Void, UserLoadTask.UserLoadResult> {

	final String userId;
	final ZhiyueModel zhiyueModel;
	UserLoadCallback callback;
	/**
	 * Defaults to REMOTE_ONLY; only the three-argument constructor changes it.
	 */
	CachedProvider.LoadMode loadMode = CachedProvider.LoadMode.REMOTE_ONLY;

	public UserLoadTask(ZhiyueModel zhiyueModel, final String userId) {
		this.zhiyueModel = zhiyueModel;
		this.userId = userId;
	}

	public UserLoadTask(ZhiyueModel zhiyueModel, final String userId,
			final CachedProvider.LoadMode loadMode) {
		this.zhiyueModel = zhiyueModel;
		this.userId = userId;
		this.loadMode = loadMode;
	}

	public UserLoadTask withCallback(UserLoadCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callback != null)
			callback.onBeginLoad();
	}

	@Override
	protected UserLoadResult doInBackground(Void... voids) {
		UserLoadResult ret = new UserLoadResult();
		// A failed query stores the exception and leaves user null, so handle gets exactly one of
		// the two set.
		try {
            ret.user = zhiyueModel.queryUser(userId, loadMode);
		} catch (Exception e) {
			ret.error = e;
		}
		return ret;
	}

	@Override
	protected void onPostExecute(UserLoadResult cr) {
		super.onPostExecute(cr);
		if (callback != null)
			callback.handle(cr.error, cr.user);
	}

	public static class UserLoadResult {
		Exception error;
		User user;
	}

	public static interface UserLoadCallback {

		void onBeginLoad();

		void handle(Exception e, User user);

	}

}
