/*
 * Item-list task that fetches the next page of one category's items.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.SpItemsManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

class LoadMoreItemsTask extends SpLoader.ItemListTask {

	final SpLoader loader;
	final String catId;

	LoadMoreItemsTask(SpLoader loader, String catId) {
		// loader.super() binds this subclass to the enclosing SpLoader, which the inner class
		// ItemListTask requires.
		loader.super();
		this.loader = loader;
		this.catId = catId;
	}

	@Override
	protected SpItemList fetchItems() throws Exception {
		SpItemsManager manager = loader.zhiyueModel.getSpManagers()
				.getSpItemsManagers().grab(catId);
		// getMore's return value becomes the delta sent to the callback, while the returned list
		// is read from the manager afterwards.
		setCount(manager.getMore(requestParams));
		return manager.getList();
	}

}
