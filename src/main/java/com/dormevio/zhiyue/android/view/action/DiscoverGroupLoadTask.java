/*
 * Loads the next batch of discover groups from a DiscoverGroupManager in the background and
 * reports the outcome to an optional listener. onPreExecute signals onBeginLoad before any work.
 * loadMore turns any exception from queryMore into the result's error field. deliverResult then
 * passes that error and the count to onResult on the UI thread.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

public class DiscoverGroupLoadTask extends
		BaseAsyncTask<Void, Void, DiscoverGroupLoadTask.DiscoverLoadResult> {

	final DiscoverGroupManager groupManager;
	final DiscoverType discoverType;

	public interface DiscoverLoadCallback {
		public void onBeginLoad();

		public void onResult(Exception error, int queryCount);
	}

	DiscoverLoadCallback listener;

	public DiscoverGroupLoadTask(DiscoverGroupManager groupManager,
			DiscoverType discoverType) {
		this.groupManager = groupManager;
		this.discoverType = discoverType;
	}

	public DiscoverGroupLoadTask setListener(DiscoverLoadCallback listener) {
		this.listener = listener;
		return this;
	}

	public class DiscoverLoadResult {
		Exception error;
		int count;
	}

	@Override
	protected DiscoverLoadResult doInBackground(Void... params) {
		return loadMore();
	}

	@Override
	protected void onPostExecute(DiscoverLoadResult result) {
		deliverResult(result);
	}

	/**
	 * Count stays 0 when queryMore throws, so a listener should check error before it trusts the
	 * count.
	 */
	protected DiscoverLoadResult loadMore() {
		DiscoverLoadResult result = new DiscoverLoadResult();
		try {
			result.count = groupManager.queryMore();
		} catch (Exception e) {
			result.error = e;
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onBeginLoad();
		}
	}

	/**
	 * Protected, so a subclass can deliver a result it built itself; without a listener nothing is
	 * reported.
	 */
	protected void deliverResult(DiscoverLoadResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onResult(result.error, result.count);
		}
	}

}
