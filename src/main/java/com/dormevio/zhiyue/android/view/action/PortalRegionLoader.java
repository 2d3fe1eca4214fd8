/*
 * Runs portal region work as background tasks against the model's PortalRegionListManager: loading
 * a first or refreshed page, loading the next page, keyword search, setting a region, a startup
 * preload and picking the selected region. List loads and searches report through callbacks. Each
 * callback gets onBegin before the request, then onResult afterwards with the error, the list, a
 * count and a has-more flag. The region tasks are separate classes that reach the model back
 * through this loader's zhiyueModel field.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

public class PortalRegionLoader {

	/**
	 * The page size is sent as a string, here "30", to every list and search call.
	 */
	static final String PAGE_SIZE = String.valueOf(30);

	final ZhiyueModel zhiyueModel;
	final ZhiyueApplication app;

	public interface LoadCallback {
		void onResult(Exception e, PortalRegions regions, int count,
				boolean hasMore);

		void onBegin();
	}

	public interface SearchCallback {
		void onResult(Exception e, PortalRegions regions, int count,
				boolean hasMore);

		void onBegin();
	}

	public interface RegionCallback {
		void onRegion(PortalRegion region);
	}

	public PortalRegionLoader(ZhiyueModel zhiyueModel, ZhiyueApplication app) {
		this.zhiyueModel = zhiyueModel;
		this.app = app;
	}

	public void loadRegions(String appId, String lbs, LoadCallback callback,
			boolean clear) {
		// A refresh starts with no previous list; clear decides whether the manager's list is
		// emptied first.
		new LoadRegionsTask(appId, lbs, null, true, clear).setCallback(callback)
				.execute();
	}

	public void loadMoreRegions(String appId, String lbs,
			PortalRegions regions, LoadCallback callback) {
		// Load-more passes the caller's current list and never clears.
		new LoadRegionsTask(appId, lbs, regions, false, false)
				.setCallback(callback).execute();
	}

	public void searchRegions(String keyword, String appId, String deviceId,
			String lbs, SearchCallback callback) {
		new SearchRegionsTask(keyword, appId, deviceId, lbs)
				.setCallback(callback).execute();
	}

	public void setPortalRegion(String appId, RegionCallback callback) {
		// The appId argument is handed to SetRegionTask as its region id.
		new SetRegionTask(this, appId, callback).execute();
	}

	public void loadStartup() {
		new PortalStartupTask(this).execute();
	}

	public void selectRegion(RegionCallback callback) {
		new SelectRegionTask(this, callback).execute();
	}

	/**
	 * Refresh and load-more share this task, and the refresh flag picks the path in doLoad.
	 */
	private class LoadRegionsTask extends
			BaseAsyncTask<Void, Void, LoadResult> {
		LoadCallback callback;
		String appId;
		String lbs;
		PortalRegions regions;
		boolean refresh;
		boolean clear;

		private LoadRegionsTask(String appId, String lbs,
				PortalRegions regions, boolean refresh, boolean clear) {
			this.appId = appId;
			this.regions = regions;
			this.refresh = refresh;
			this.clear = clear;
			this.lbs = lbs;
		}

		public LoadRegionsTask setCallback(LoadCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (callback != null) {
				callback.onBegin();
			}
		}

		protected void deliverResult(LoadResult result) {
			super.onPostExecute(result);
			if (callback != null) {
				// hasMore is true only when a list came back and its long next value is above
				// zero. For example, a next of 0 or a null list gives false.
				callback.onResult(result.error, result.regions, result.count,
						result.regions != null
								&& result.regions.getLongNext() > 0);
			}
		}

		protected LoadResult doLoad(Void... params) {
			LoadResult result = new LoadResult();

			try {
				if (refresh) {
					if (clear) {
						// With clear set, the manager's list is emptied before the first page is
						// fetched.
						zhiyueModel.getPortalRegionListManager().clear();
					}
					result.regions = zhiyueModel.getPortalRegionListManager()
							.loadNew(appId, app.getClientDeviceId(), lbs, PAGE_SIZE);
					// The count is the size of the returned page, or 0 when none came back.
					result.count = result.regions == null ? 0
							: result.regions.size();
				} else {

					// On this path count is whatever loadMore returns, while regions is read back
					// from the manager's items after the load.
					result.count = zhiyueModel.getPortalRegionListManager()
							.loadMore(appId, app.getClientDeviceId(), lbs, regions,
									PAGE_SIZE);
					result.regions = zhiyueModel.getPortalRegionListManager()
							.getItems();
				}

			} catch (Exception e) {
				// An exception keeps only the fields set before it. For example, if loadNew
				// throws, regions stays null and count stays 0, so the callback sees hasMore
				// false.
				result.error = e;
			}

			return result;
		}

		@Override
		protected LoadResult doInBackground(Void... params) {
			return doLoad(params);
		}

		@Override
		protected void onPostExecute(LoadResult result) {
			deliverResult(result);
		}

	}

	private class SearchRegionsTask extends
			BaseAsyncTask<Void, Void, SearchResult> {
		SearchCallback callback;
		String keyword;
		String appId;
		String lbs;
		String deviceId;

		private SearchRegionsTask(String keyword, String appId,
				String deviceId, String lbs) {
			this.keyword = keyword;
			this.appId = appId;
			this.deviceId = deviceId;
			this.lbs = lbs;
		}

		public SearchRegionsTask setCallback(SearchCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (callback != null) {
				callback.onBegin();
			}
		}

		protected void deliverResult(SearchResult result) {
			super.onPostExecute(result);
			if (callback != null) {
				callback.onResult(result.error, result.regions, result.count,
						result.regions != null
								&& result.regions.getLongNext() > 0);
			}
		}

		protected SearchResult doSearch(Void... params) {
			SearchResult result = new SearchResult();

			try {

				result.regions = zhiyueModel.getPortalRegionListManager()
						.search(keyword, appId, app.getClientDeviceId(), lbs,
								PAGE_SIZE);
				// The search count follows the refresh rule: the page's size, or 0 when the list
				// is null.
				result.count = result.regions == null ? 0
						: result.regions.size();

			} catch (Exception e) {
				result.error = e;
			}

			return result;
		}

		@Override
		protected SearchResult doInBackground(Void... params) {
			return doSearch(params);
		}

		@Override
		protected void onPostExecute(SearchResult result) {
			deliverResult(result);
		}

	}

	/**
	 * A plain holder passed from doLoad to deliverResult. Its fields start as null or 0 until
	 * filled.
	 */
	class LoadResult {
		PortalRegions regions;
		int count;
		Exception error;
	}

	class SearchResult {
		PortalRegions regions;
		int count;
		Exception error;
	}

}
