/*
 * Loads the first page of one category's items, from getNewRemote when refresh is set and from
 * getNew otherwise, forwarding the task's LoadOptions either way.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.SpItemsManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

class RefreshItemsTask extends SpLoader.ItemListTask {

	final SpLoader loader;
	final String catId;
	final boolean refresh;

	RefreshItemsTask(SpLoader loader, String catId, boolean refresh) {
		loader.super();
		this.loader = loader;
		this.catId = catId;
		this.refresh = refresh;
	}

	@Override
	protected SpItemList fetchItems() throws Exception {
		SpItemsManager manager = loader.zhiyueModel.getSpManagers()
				.getSpItemsManagers().grab(catId);
		SpItemList list;
		if (refresh) {
			list = manager.getNewRemote(requestParams);
			// Unlike the load-more tasks, delta here is the returned list's size, so a null list
			// throws and is reported to the callback as the task's exception.
			setCount(list.size());
		} else {
			list = manager.getNew(requestParams);
			setCount(list.size());
		}
		return list;
	}
}
