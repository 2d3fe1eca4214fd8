/*
 * Front end for the category, item and liked-item screens: each public method builds a fresh task
 * bound to this loader, sets its callback and starts it. The inner ItemListTask and CatListTask
 * provide the shared lifecycle: onBegin in onPreExecute, the subclass's fetch inside
 * doInBackground with any Exception caught into a result holder, then the result and exception
 * handed to onResult in onPostExecute. Subclasses only supply fetchItems or fetchCatList and reach
 * zhiyueModel through their loader field.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadOptions;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class SpLoader {

	/**
	 * Every task created here reads the model through its loader field.
	 */
	final ZhiyueModel zhiyueModel;

	public SpLoader(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	/**
	 * force becomes RefreshCatListTask's refresh flag, which is passed on to updateSpCatList.
	 */
	public void refreshCatList(boolean force, CatListCallback callback) {
		new RefreshCatListTask(this, force).setCallback(callback).execute(new Void[0]);
	}

	public void loadCatList(CatListCallback callback) {
		new QueryCatListTask(this).setCallback(callback).execute(new Void[0]);
	}

	public void loadItems(String catId, boolean force,
			LoadOptions requestParams, ItemListCallback callback) {
		// Request params are set before the callback; passing null keeps the task's own fresh
		// LoadOptions, and that object is what the callback receives.
		new RefreshItemsTask(this, catId, force).setRequestParams(requestParams)
				.setCallback(callback).execute(new Void[0]);
	}

	public void loadMoreItems(String catId, ItemListCallback callback) {
		// No options can be given here, so getMore receives the task's default LoadOptions.
		new LoadMoreItemsTask(this, catId).setCallback(callback).execute(new Void[0]);
	}

	public void loadLikedItems(boolean force, ItemListCallback callback) {
		new RefreshLikedTask(this, force).setCallback(callback).execute(new Void[0]);
	}

	public void loadMoreLikedItems(ItemListCallback callback) {
		new LoadMoreLikedTask(this).setCallback(callback).execute(new Void[0]);
	}

	public void likeItem(String catId, SpItem item,
			ActionTask.ActionTaskCallback callback) {
		new LikeItemTask(this, catId, item).setCallback(callback).execute(new Void[0]);
	}

	public void unlikeItem(String catId, SpItem item,
			ActionTask.ActionTaskCallback callback) {
		new UnlikeItemTask(this, catId, item).setCallback(callback).execute(new Void[0]);
	}

	public void loadStatusMap(String catId, final String itemId,
			MapTask.MapCallback callback) {
		new StatusMapTask(this, catId, itemId).setCallback(callback).execute(new Void[0]);
	}

	public interface ItemListCallback {
		void onBegin();

		/**
		 * delta carries the task's count, and isEnd is true when items are null or their next
		 * marker is "-1".
		 */
		void onResult(Exception e, LoadOptions opts, SpItemList result,
				int delta, boolean isEnd);
	}

	/**
	 * Non-static inner class, so each subclass constructor must call loader.super() to bind it to
	 * a SpLoader.
	 */
	abstract class ItemListTask extends BaseAsyncTask {

		ItemListCallback callback;

		/**
		 * Starts at 0 and is filled by the subclass through setCount; if fetchItems throws first,
		 * the callback sees 0 as delta.
		 */
		int count;

		public void setCount(int count) {
			this.count = count;
		}

		/**
		 * Each task gets its own options object unless the caller supplies one. The same instance
		 * goes to the managers and then back to the callback.
		 */
		LoadOptions requestParams = new LoadOptions();

		ItemListTask setRequestParams(LoadOptions requestParams) {
			if (requestParams != null) {
				this.requestParams = requestParams;
			}
			return this;
		}

		protected ItemListTask() {
		}

		public ItemListTask setCallback(ItemListCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected Object doInBackground(Object... params) throws HttpException, ApiException {
			return runTask((Void[]) params);
		}

		protected void deliverResult(ItemListResult res) {
			// The base class's post-execute step runs before the callback sees the result.
			super.onPostExecute(res);

			if (callback != null) {
				// a next marker of "-1" means there is no further page
				boolean isEnd = true;
				// When items are null, for example after an exception, isEnd stays true so callers
				// stop paging; otherwise a next of "-1" gives true and any other value gives
				// false.
				if (res.items != null) {
					isEnd = "-1".equals(res.items.getNext());
				}

				callback.onResult(res.exception, requestParams, res.items,
						count, isEnd);
			}
		}

		protected ItemListResult runTask(Void... params) {
			ItemListResult result = new ItemListResult();
			try {
				// Exceptions from fetchItems, including a NullPointerException from a null list in
				// the refresh tasks, are kept in the result instead of escaping the background
				// step.
				result.items = fetchItems();
			} catch (Exception e) {
				result.exception = e;
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// onBegin fires before any background work, and only if the callback was set before
			// execute.
			if (callback != null) {
				callback.onBegin();
			}
		}

		protected abstract SpItemList fetchItems() throws Exception;

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			deliverResult((ItemListResult) result);
		}

	}

	/**
	 * Carries the outcome from the background step to onPostExecute; exception is null on success,
	 * while items may be null in either case.
	 */
	class ItemListResult {
		Exception exception;
		SpItemList items;
	}

	public interface CatListCallback {
		void onBegin();

		void onResult(Exception e, SpCatList result);
	}

	/**
	 * Same begin, fetch and deliver lifecycle as ItemListTask, but the callback gets only the
	 * exception and the category list, with no count, end flag or request options.
	 */
	abstract class CatListTask extends BaseAsyncTask {

		CatListCallback callback;

		public CatListTask setCallback(CatListCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected Object doInBackground(Object... params) throws HttpException, ApiException {
			return runTask((Void[]) params);
		}

		protected void deliverResult(CatListResult res) {
			super.onPostExecute(res);

			if (callback != null) {
				callback.onResult(res.exception, res.catList);
			}
		}

		protected CatListResult runTask(Void... params) {
			CatListResult result = new CatListResult();
			try {
				// Any Exception from fetchCatList is captured here and reported through onResult
				// rather than thrown.
				result.catList = fetchCatList();
			} catch (Exception e) {
				result.exception = e;
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (callback != null) {
				callback.onBegin();
			}
		}

		protected abstract SpCatList fetchCatList() throws Exception;

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			deliverResult((CatListResult) result);
		}

	}

	/**
	 * exception is null on success; catList stays null whenever fetchCatList threw.
	 */
	class CatListResult {
		Exception exception;
		SpCatList catList;
	}

}
