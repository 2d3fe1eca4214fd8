/*
 * First-page load of the liked list, choosing getNewRemote when refresh is set and getNew
 * otherwise, with no LoadOptions involved.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

class RefreshLikedTask extends SpLoader.ItemListTask {

	final SpLoader loader;
	final boolean refresh;

	RefreshLikedTask(SpLoader loader, boolean refresh) {
		loader.super();
		this.loader = loader;
		this.refresh = refresh;
	}

	@Override
	protected SpItemList fetchItems() throws Exception {
		SpItemList list;
		SpLikedManager manager = loader.zhiyueModel.getSpManagers()
				.getSpLikedManager();
		if (refresh) {
			list = manager.getNewRemote();
			// delta is the list's size; a null list throws inside fetchItems and reaches the
			// callback as the exception.
			setCount(list.size());
		} else {
			list = manager.getNew();
			setCount(list.size());
		}
		return list;
	}

}
