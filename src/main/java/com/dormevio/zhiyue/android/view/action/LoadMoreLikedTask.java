/*
 * Next-page load for the liked list: the value returned by the liked manager's getMore becomes the
 * callback's delta, and the manager's list read afterwards becomes the result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

class LoadMoreLikedTask extends SpLoader.ItemListTask {

	final SpLoader loader;

	LoadMoreLikedTask(SpLoader loader) {
		loader.super();
		this.loader = loader;
	}

	@Override
	protected SpItemList fetchItems() throws Exception {
		SpLikedManager manager = loader.zhiyueModel.getSpManagers()
				.getSpLikedManager();
		setCount(manager.getMore());
		return manager.getList();
	}

}
